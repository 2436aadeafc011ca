/*
 * Shows one sub-recommendation list by id: the id comes from the fragment arguments, the view
 * model loads it, and a HomeController renders the result in a 12-span grid. onViewCreated sets up
 * the status helper, the visibility tracker, the recycler and the toolbar. It then subscribes to
 * the view model's request subject and switches between loading, content and error for each state
 * it receives. The controller and tracker are lazy, so they are built when onViewCreated first
 * touches them. The controller forwards item and banner visibility to the analytics view model.
 */
package com.belvenix.app.ui.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.gms.ads.internal.overlay.b_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.home.HomeController
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.RecyclerRefreshBinding
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import app.ui.widgets.StateHelper
import app.model.SubRecommend
import schedulers.SchedulerProvider
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import app.book.dao.AppUtils

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendFragment : BaseBindingFragment<RecyclerRefreshBinding>() {
    /**
     * The -1 fallback applies only when there are no arguments; a Bundle without the key makes
     * getInt return 0.
     */
    private val mRecommendId: Int by lazy { arguments?.getInt("recommend_id") ?: -1 }

    /**
     * The first access builds the view model with the id and 10, and its init block starts the
     * first load.
     */
    val mViewModel by viewModels<SubRecommendViewModel> {
        BookDetailViewModelFactory(
            mRecommendId,
            10
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerRefreshBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))

    /**
     * This is assigned in onViewCreated, so the retry listener, which reaches it through this
     * fragment, must not fire before the view exists.
     */
    lateinit var mStateHelper: StateHelper

    private val saViewModel by viewModels<SensorsAnalyticsViewModel> {
        DefaultViewModelFactory(
            9
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before the retry listener and the subscription below can use it.
        mStateHelper = StateHelper(binding.statusLayout)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing))
        mStateHelper.showRetryError(
            getString(R.string.something_went_wrong),
            SubRecommendClickListener(this, 0)
        )
        // An item counts as partially seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.recyclerView)
        // The grid has the store controller's 12 spans, and its lookup decides widths: 12 fills a
        // row, 6 is a half and 4 is a third.
        val layoutManager = GridLayoutManager(requireContext(), 12)
        // The lookup comes from the controller, so its first access here builds the controller and
        // its listeners.
        layoutManager.spanSizeLookup = channelController.spanSizeLookup
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = channelController.adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                10
            )
        )
        binding.refreshLayout.setOnRefreshListener(
            androidx.work.impl.q_2(
                this,
                24
            )
        )
        binding.toolbar.setNavigationOnClickListener(
            SubRecommendClickListener(
                this,
                1
            )
        )

        // The subject is observed through hide(), and states are handled on the main thread
        // because each branch touches views.
        addDisposables(mViewModel.requestSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                when (val status = it.status) {
                    LoadingState2 -> {
                        mStateHelper.hideStatus()
                    }
                    SuccessState -> {
                        // The data is cast to a nullable SubRecommend; a null result clears the
                        // title and keeps the previous list but still shows content.
                        val subRecommend = it.data as SubRecommend?
                        binding.toolbar.title = subRecommend?.title
                        subRecommend?.let { channelController.setHomePage(it.recommends) }
                        mStateHelper.showContent()
                        binding.refreshLayout.isRefreshing = false
                    }
                    is ErrorState2 -> {
                        // The refresh spinner stops before the status message and code are turned
                        // into a readable hint for the error view.
                        binding.refreshLayout.isRefreshing = false
                        val error =
                            AppUtils.getErrorHint(requireContext(), status.message, status.code)
                        mStateHelper.updateErrorDesc(error)
                        mStateHelper.showError()
                    }
                }
            }
            .subscribe()
        )
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private val channelController by lazy {
        HomeController("SubRecommend", Injection.provideRepository()).apply {
            setOnEpoxyItemClickedListener(com.google.android.gms.ads.internal.overlay.b_2(this@SubRecommendFragment, 2))
            // Visibility events from book items are tagged with "channel" before they reach the
            // analytics view model.
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.onBookItemVisibleChange(visible, "channel", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.onBookItemFullVisibleChange(recommendId, position, "channel", visible)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.onBannerVisibleChange(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId
                )
            }
        }
    }
}
