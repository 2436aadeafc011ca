/*
 * Shows a channel's recommendations as an Epoxy grid, with pull-to-refresh, retry and paging on
 * scroll. Events from resultLiveData drive the whole page: loading hides the status layer, success
 * sets the title and replaces the controller's models, and errors show a retry screen. Events from
 * errorLiveData append pages and switch the load-more footer to ended or failed. The controller's
 * visibility callbacks are forwarded to saViewModel's show-timer methods.
 */
package com.belvenix.app.ui.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.genre.more.GenreMoreViewModelFactory
import com.belvenix.app.ui.home.HomeController
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.ItemSensorData
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import app.binding.RecyclerRefreshBinding
import schedulers.SchedulerProvider
import states.EmptyState
import states.ErrorState2 as ErrorState
import states.CostBookState
import app.model.SubRecommend
import states.LoadingState
import states.SuccessState
import app.book.dao.AppUtils
import app.ui.widgets.StateHelper

class ChannelRecommendFragment : BaseBindingFragment<RecyclerRefreshBinding>() {

    companion object {
        /**
         * The activity always puts a string under this key, which is empty when it found no id.
         */
        const val CHANNEL_ID = "channel_id"
    }

    lateinit var mStateHelper: StateHelper

    /**
     * First touched by the subscription in onViewCreated. The factory gets the channel id read
     * from arguments at that moment, and the provider keeps one instance per fragment.
     */
    val mViewModel: ChannelRecommendViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModelFactory(mChannelId, 1))[ChannelRecommendViewModel::class.java]
    }

    /**
     * Empty when arguments are missing or lack the key.
     */
    private val mChannelId by lazy {
        arguments?.getString(CHANNEL_ID) ?: ""
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9))[SensorsAnalyticsViewModel::class.java]
    }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Book visibility changes are forwarded to saViewModel's timer methods with the "channel"
     * source, while banner changes pass their fields through unchanged.
     */
    val channelController by lazy {
        HomeController("ChannelRecommend", Injection.provideHomeConfig()).apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener { override fun onClick(position: Int, item: Any?, tag: String?, sensorData: ItemSensorData?) {} })
            setOnBookItemVisibleChangeListener { showing, sensorData ->
                saViewModel.startOrCancelBookShowTimer(showing, "channel", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, showing, index ->
                saViewModel.startRecommendShowTimer(recommendId, index, "channel", showing)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
                saViewModel.startBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    isVisible,
                    eventId,
                    groupId
                )
            }
        }
    }

    val loadmoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        // Lazy, so it takes whatever layout manager is present at first access. onViewCreated adds
        // it after assigning the 12-span grid, so the 6-span fallback is used only if it is read
        // before that.
        ChannelLoadMoreScrollListener(
            this,
            binding.recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerRefreshBinding =
        RecyclerRefreshBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StateHelper(binding.statusLayout)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        // Empty and retry-error views are set up front. Retry re-requests the page the same way
        // pull-to-refresh does, and the answer arrives on resultLiveData.
        mStateHelper.showEmptyWithImage(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        mStateHelper.showRetryError(getString(R.string.something_went_wrong)) {
            mViewModel.requestChannelRecommend()
        }
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.requestChannelRecommend()
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // An item counts as partially visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.recyclerView)
        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager =
                GridLayoutManager(requireContext(), 12).apply {
                    spanSizeLookup = channelController.spanSizeLookup
                }
            adapter = channelController.adapter
            addItemDecoration(SpacingItemDecoration(7))
            addOnScrollListener(loadmoreListener)
        }

        // Full-page results, handled on the main thread because every branch touches views.
        addDisposable(
            mViewModel.resultLiveData
                .hide().cast(CostBookState::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    when {
                        // Loading only hides the status layer and leaves the refresh spinner as it
                        // is.
                        it.status == LoadingState -> {
                            mStateHelper.hideStatus()
                        }

                        it.status == SuccessState -> {
                            // A null payload still sets a null title and stops the spinner, but
                            // leaves the models and status layer as they were.
                            val data = it.data as SubRecommend?
                            binding.toolbar.title = data?.title
                            if (data != null) {
                                channelController.setHomePage(data.recommends)
                                mStateHelper.showContent()
                            }
                            binding.refreshLayout.isRefreshing = false
                        }

                        // ErrorState is matched by type, unlike LoadingState and SuccessState,
                        // which are compared by equality. Its message and code are turned into a
                        // readable hint before the error view shows.
                        it.status is ErrorState -> {
                            binding.refreshLayout.isRefreshing = false
                            mStateHelper.updateErrorDesc(
                                AppUtils.getErrorHint(
                                    requireContext(),
                                    it.status.message,
                                    it.status.code
                                )
                            )
                            mStateHelper.showError()
                        }
                    }
                }
                .subscribe()
        )

        addDisposable(
            mViewModel.errorLiveData
                .hide().cast(CostBookState::class.java)
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // Every event, even loading, first sets the scroll listener's load-more flag
                    // back to false.
                    loadmoreListener.setIsLoadMore(false)
                    when (it.status) {
                        LoadingState -> {
                            // Nothing to show while the next page loads
                        }

                        SuccessState -> {
                            // Null data appends nothing.
                            val data = it.data
                            if (data != null) {
                                if (channelController.getMoreBooksSize() > 0) {
                                    channelController.addMoreBooks(data, "")
                                } else {
                                    channelController.addMoreBooks(data, "")
                                }
                            }
                        }

                        EmptyState -> {
                            // An empty page marks the end: the listener is told there is no more
                            // data and the footer shows the ended state.
                            loadmoreListener.setHasMoreData(false)
                            channelController.showLoadMoreEnded()
                        }

                        is ErrorState -> {
                            // Only the footer changes on failure, and loaded items stay.
                            channelController.showLoadMoreFailed()
                        }
                    }
                }
                .subscribe()
        )
    }
}
