/*
 * Shows a recommendation list for the id passed in the fragment arguments, loaded by
 * HomeMoreViewModel and drawn as an Epoxy list with impression tracking. onAttach stores the id
 * before the lazily built view model first reads it. onViewCreated attaches the visibility
 * tracker, sets up the list and StateHelper, then subscribes on the main thread to the view
 * model's CostBookState stream. Loading, success and error states switch the screen between
 * loading, content, empty and error views, and both pull-to-refresh and retry call requestMoreList
 * again.
 */
package com.belvenix.app.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.genre.more.GenreMoreViewModelFactory
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.epoxy_models.loadMoreEndedItem
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.reader.ReaderActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.HomeMoreBinding
import dmw.mangacat.app.R
import schedulers.SchedulerProvider
import util.getLocaleText as getErrorHint
import viewstate.ErrorState2 as ErrorState
import viewstate.LoadingState
import viewstate.SuccessState
import viewstate.CostBookState
import app.model.StoreRecommend
import app.ui.widgets.StateHelper

class HomeMoreFragment : BaseBindingFragment<HomeMoreBinding>(),ScreenAutoTracker {

    /**
     * Must be assigned in onAttach before mViewModel is first read; if arguments is null it stays
     * unassigned and the lazy factory call throws UninitializedPropertyAccessException.
     */
    private lateinit var mID:String

    /**
     * Built lazily so the factory receives mID only after onAttach has set it, together with the
     * constant 2.
     */
    val mViewModel by lazy {
        ViewModelProvider( this,
            GenreMoreViewModelFactory(
                mID,
                2
            )
        )[HomeMoreViewModel::class.java]
    }
    private val saViewModel by lazy {
        ViewModelProvider(this,
            DefaultViewModelFactory(9)
        )[SensorsAnalyticsViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeMoreBinding {
        return HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag,container,false))
    }

    private lateinit var mStateHelper: StateHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing key gives an empty string rather than null, so mID is always non-null once
            // arguments exist.
            mID = it.getString("tj_id", "")
        }
    }


    override fun getScreenUrl() = "recommend_more"

    /**
     * The "$title" key (dollar escaped in the Kotlin string) carries the same screen name that
     * getScreenUrl returns.
     */
    override fun getTrackProperties() =
        JsonWriteHelper.createJsonObject("\$title", "recommend_more")

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * The tracker is created once per fragment, so it is detached from each destroyed list before
     * a new view can attach it again.
     */
    override fun onDestroyView() {
        epoxyVisibilityTracker.detach(binding.homeMoreList)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        epoxyVisibilityTracker.apply {
            // An item counts as partially seen only once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(binding.homeMoreList)
        }

        binding.homeMoreList.apply {
            // Disables item animations so rebuilt model lists replace rows without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(9))
        }

        // The empty view and the retry error are configured here once; retry makes the same
        // request as pull-to-refresh.
        mStateHelper = StateHelper(binding.homeMoreState).apply {
            bindLifecycle(viewLifecycleOwner)
            val noHistoryToDelete = getString(R.string.there_is_nothing)
            showEmptyWithImage(R.drawable.img_list_empty_state, noHistoryToDelete)
            showRetryError(
                getString(R.string.something_went_wrong),
                View.OnClickListener { mViewModel.requestMoreList() }
            )
        }
        binding.homeMoreRefresh.setOnRefreshListener {
            mViewModel.requestMoreList()
        }
        binding.toolbar.setNavigationOnClickListener(HomeMoreClickListener(this, 1))

        //subscribeUI
        val list = mViewModel.subject.ofType(CostBookState::class.java).observeOn(SchedulerProvider.mainThread())
            .doOnNext { dataCallback ->
                    when (val state = dataCallback.state) {
                        LoadingState -> mStateHelper.showLoading()
                        // The title is set and the refresh spinner stopped even when the list
                        // turns out empty.
                        SuccessState -> {
                            val recommend = dataCallback.data as StoreRecommend?
                            binding.toolbar.title = recommend?.name
                            binding.homeMoreRefresh.isRefreshing = false
                            if (recommend != null && !recommend.books.isNullOrEmpty()) {
                                // Model ids include book.id so Epoxy can tell rows apart across
                                // rebuilds; the third book, for example, gets index 2 for both
                                // position fields of its sensor data.
                                binding.homeMoreList.withModels {
                                    recommend.books.forEachIndexed { index, book ->
                                        bookMoreListItem {
                                            id("bookMoreListItem ${book.id}")
                                            book(book)
                                            sensorData(
                                                ItemSensorData(
                                                    book.id.toString(), index, index, recommendId = mID
                                                )
                                            )
                                            itemClickListener { vBook ->
                                                ReaderActivity.launch(
                                                    requireContext(),
                                                    vBook.id
                                                )
                                            }
                                            clickListener { vId ->
                                                TagBookListActivity.openTagBooks(
                                                    requireContext(), vId, book.sectionId.toString()
                                                )
                                            }
                                            // Visibility changes start or cancel a show timer
                                            // tagged "home", using the extras Epoxy reports for
                                            // the row.
                                            visibleChangeListener { visible, key, extras ->
                                                saViewModel.startOrCancelBookShowTimer(visible, "home", extras)
                                            }
                                        }
                                    }
                                    // The end-of-list footer follows the last book and keeps one
                                    // fixed id.
                                    loadMoreEndedItem {
                                        id("loadMoreEndedItem")
                                    }
                                }
                                mStateHelper.showContent()
                            } else mStateHelper.showEmpty()
                        }
                        is ErrorState -> {
                            // Stops the spinner, turns the error description and code into
                            // localized text, then shows that text in the error view.
                            binding.homeMoreRefresh.isRefreshing = false

                            val errorDesc = requireContext().getErrorHint(
                                state.desc, state.code
                            )
                            mStateHelper.updateErrorDesc(errorDesc)
                            mStateHelper.showError()
                        }
                    } }
            .subscribe()
        // Stored in the fragment's disposables so the subscription is not left unreferenced.
        disposables.addAll(list)


    }


}
