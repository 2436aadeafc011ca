/*
 * Shows one rank group's ranking screen, with a row of rank tabs and a paged, impression-tracked
 * list of books for the selected tab. Tab data arrives through rankTabStateEvent into setTabData,
 * which picks the group matching the rank_group_id argument, fills the tab adapter, preselects a
 * tab and calls loadRankingPage(1). Each page request then comes back through
 * rankingListStateEvent into setBookListData, which feeds the controller and the two state views.
 * The view model's currentPage and the load-more listener's loading and has-more flags are shared
 * by the tab click, pull-to-refresh, scroll and retry paths, and all of them funnel into
 * loadRankingPage. Book clicks and visibility changes are reported to analytics with the selected
 * tab's rank id and type.
 */
package com.belvenix.app.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.main.MainViewModel
import com.belvenix.app.ui.ranking.adapter.RankingTabAdapter
import com.belvenix.app.ui.reader.ReaderActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankBook
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.binding.RankingFragBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.EmptyState
import group.deny.handynovel.base.ErrorState
import group.deny.handynovel.base.ErrorState2
import group.deny.handynovel.base.LoadingState
import group.deny.handynovel.base.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.ui.widgets.StateHelper
import app.book.dao.AppUtils
import java.util.concurrent.TimeUnit

/**
 * Also a ScreenAutoTracker, so the screen name and title returned at the end of the class are what
 * the analytics SDK records for this screen.
 */
class RankingFragment : BaseBindingFragment<RankingFragBinding>(), ScreenAutoTracker {

    /**
     * Null when the fragment has no arguments, and 0 when the key is missing. setTabData matches
     * it against each tab group's rankGroupId, and analytics sends its toString, which is "null"
     * in the null case.
     */
    private val _rankGroupId by lazy {
        arguments?.getInt("rank_group_id", 0)
    }

    private val mViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(19)).get(RankingViewModel::class.java)
    }
    /**
     * Scoped to the activity, so the jump-to-tab flags and the bottom tab selection events are
     * shared with the main screen.
     */
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(12)).get(MainViewModel::class.java)
    }
    private val saViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9)).get(SensorsAnalyticsViewModel::class.java)
    }

    private lateinit var mStateHelper: StateHelper
    private lateinit var mBookStateHelper: StateHelper
    lateinit var mController: RankingController
    private val mRankingTabAdapter by lazy {
        RankingTabAdapter()
    }
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private val runnable by lazy { BookItemRunnable(this) }

    /** The ranking view model, as the list's load-more listener reads the current page from it. */
    val viewModel get() = mViewModel

    /** The list refresh that the notification callback posts with a delay. */
    val refreshRunnable = lazy { RankingReloadTask(this) }
    /**
     * Assigned in onViewCreated, so loadRankingPage and setBookListData must not run before the
     * view exists.
     */
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    var modelBuildListener: OnModelBuildFinishedListener? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RankingFragBinding {
        return RankingFragBinding.bind(inflater.inflate(R.layout.ranking_frag, parent, false))
    }

    /**
     * Every list request goes through here: the first tab load, tab clicks, pull-to-refresh,
     * scrolling to the end and retries. The result arrives later in setBookListData.
     */
    fun loadRankingPage(page: Int) {
        // Marks a load as in flight. Every state but loading in setBookListData clears it, so the
        // scroll listener can fire again.
        loadMoreListener.setIsLoadMore(true)
        // Page 1 starts a fresh list, so it re-allows paging after an earlier end or failure. A
        // later page shows the list's load-more footer instead.
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
        } else {
            mController.showLoadMore()
        }
        // No request is sent until the tab list has data, because the rank id comes from the
        // selected tab.
        if (mRankingTabAdapter.data.isNotEmpty()) {
            mViewModel.requestRankingList(mRankingTabAdapter.selectedItem().rankId, page)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused so that items are not reported as visible when the screen is not
        // showing. It is reattached in onResume.
        epoxyVisibilityTracker.detach(binding.rankingFragmentList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.rankingFragmentList)
        // Waits until the next layout pass so that the rows already on screen when the fragment
        // resumes are measured and counted as visible.
        binding.root.doOnPreDraw {
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click actions from the controller: 1 opens the tapped book in the reader and logs the
        // click, 30 reloads page 1, and 26 opens a tag list for the string passed as data.
        mController = RankingController().apply {
            setEpoxyOnItemClickListener { action, data, extraData,position ->
                when (action) {
                    1 -> {
                        val book = data as RankBook
                        ReaderActivity.launch(requireContext(), book.id, analyticsViewId = "ranking")
                        // A null position is logged as 0 for both the position and the row index.
                        SensorsAnalytics.trackItemClick(
                            position = position ?: 0,
                            rowIndex = position ?: 0,
                            rowType = null,
                            sectionId = "ranking",
                            analyticsViewId = _rankGroupId.toString(),
                            itemId = book.id.toString(),
                            rankId = mRankingTabAdapter.selectedItem().rankId.toString(),
                            rankType = mRankingTabAdapter.selectedItem().rankType,
                            alg = book.alg,
                            exp = book.exp
                        )
                    }
                    30 -> {
                        loadRankingPage(1)
                    }
                    26 -> {
                        TagBookListActivity.launch(requireContext(), data as String)
                    }
                }
            }
            // Reports each book row that appears or disappears, using the same fields as the click
            // event so that impressions and clicks can be matched.
            setBookItemVisibleChangeListener { book, visible, position ->
                saViewModel.onBookVisibleChange(
                    visible = visible,
                    sectionId = "ranking",
                    data = ItemSensorData(
                        itemId = book.id.toString(),
                        position = position,
                        rowIndex = position,
                        analyticsViewId = _rankGroupId.toString(),
                        rankId = mRankingTabAdapter.selectedItem().rankId.toString(),
                        rankType = mRankingTabAdapter.selectedItem().rankType,
                        alg = book.alg,
                        exp = book.exp
                    )
                )
            }
        }
        // Each new model build reattaches the tracker to the list, so newly built rows are tracked
        // too.
        modelBuildListener = OnModelBuildFinishedListener {
            epoxyVisibilityTracker.attach(binding.rankingFragmentList)
        }.apply {
            mController.addModelBuildListener(this)
        }
        // Covers the whole screen while tabs load; its retry fetches the tabs again.
        mStateHelper = StateHelper(binding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing))
            setErrorState(
                getString(R.string.something_went_wrong)
            ) { mViewModel.requestRankTab() }
            bindLifecycle(viewLifecycleOwner)
        }
        // Covers only the book list; its retry reloads page 1 of the selected tab.
        mBookStateHelper = StateHelper(binding.tabState).apply {
            setEmptyState(R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing))
            setErrorState(
                getString(R.string.something_went_wrong)
            ) { loadRankingPage(1) }
            bindLifecycle(viewLifecycleOwner)
        }

        binding.tabList.adapter = mRankingTabAdapter
        // A row counts as partly seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        binding.rankingFragmentList.run {
            itemAnimator = null
            adapter = mController.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val manager = layoutManager ?: GridLayoutManager(requireContext(), 6)
            loadMoreListener = object : LoadMoreRecyclerViewScrollListener(manager) {
                override fun onLoadMore() {
                    // Asks for the page after the view model's current one, e.g. currentPage 2
                    // leads to a request for page 3.
                    loadRankingPage(mViewModel.currentPage + 1)
                }
            }
            addOnScrollListener(loadMoreListener)
        }
        // Selecting a tab resets paging to page 1 before loading, so that setBookListData replaces
        // the list instead of treating the result as a later page.
        mRankingTabAdapter.setOnItemClickListener { _, _, position ->
            mRankingTabAdapter.selectedPosition = position
            mRankingTabAdapter.notifyDataSetChanged()
            mViewModel.currentPage = 1
            loadRankingPage(1)
        }
        // Same reset as a tab click, for the currently selected tab.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.currentPage = 1
            loadRankingPage(1)
        }

        // Results are handled on the main thread because both handlers touch views.
        disposables.add(mViewModel.rankTabStateEvent
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setTabData)
        )
        disposables.add(mViewModel.rankingListStateEvent
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setBookListData)
        )
        // When the main screen selects its tab 2, this list jumps back to the top.
        disposables.add(mainViewModel.tabSelectedEvent()
            .debounce(1000L, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tab ->
                if (tab == 2) {
                    binding.rankingFragmentList.scrollToPosition(0)
                }
            }
            .subscribe())
    }

    private fun setTabData(resource: ComponentResource) {
        when (val state = resource.state) {
            LoadingState -> {
                mStateHelper.showLoading()
            }
            SuccessState -> {
                // Keeps only the group whose rankGroupId equals this fragment's argument. If no
                // group matches, or the data is null, nothing changes.
                val tab = (resource.data as List<RankingTab>?)?.firstOrNull { it.rankGroupId == _rankGroupId }
                if (tab != null) {
                    val rankingSelectList = tab.rankingSelectList
                    mRankingTabAdapter.setNewData(rankingSelectList)
                    // Runs before loadRankingPage so that the first request uses the preselected
                    // tab's rank id.
                    setupRealTab(rankingSelectList)
                    mStateHelper.showContent()
                    loadRankingPage(1)
                }
            }
            EmptyState -> {
                mStateHelper.showEmpty()
            }
            is ErrorState2 -> {
                binding.refreshLayout.setRefreshing(false)
                val message = AppUtils.getErrorMessage(requireContext(), state.message, state.code)
                // With no rows shown, the full error view with retry appears. Otherwise a toast
                // keeps the existing content on screen.
                if (mController.adapter.itemCount == 0) {
                    mStateHelper.setErrorMessage(message)
                    mStateHelper.showError()
                } else {
                    ToastUtils.showToast(requireContext(), message)
                }
            }
            else -> {
            }
        }
    }

    // Preselects the tab the main screen asked for, falling back to the first one
    private fun setupRealTab(rankingSelectList: List<RankingSelect>) {
        // The jump request is one-shot: both flags are cleared after use, so a later tab reload
        // keeps the user's own selection.
        if (mainViewModel.jumpToRankTab) {
            // maxOf with 0 keeps the index from going below zero, so a lookup result under zero
            // selects the first tab.
            mRankingTabAdapter.selectedPosition = maxOf(
                ToastUtils.indexOfFirst(rankingSelectList) { it.rankId == mainViewModel.jumpRankId },
                0
            )
            mainViewModel.jumpToRankTab = false
            mainViewModel.jumpRankId = 0
        }
    }

    private fun setBookListData(result: ComponentResource) {
        // Clears the in-flight flag for every state except loading, including error.
        if (result.state != LoadingState) loadMoreListener.setIsLoadMore(false)
        when (val state = result.state) {
            LoadingState -> {
                // During pull-to-refresh the refresh spinner already shows progress, so the full
                // loading view is skipped; a later page shows the list's load-more footer instead.
                if (!binding.refreshLayout.isRefreshing && mViewModel.currentPage == 1) {
                    mBookStateHelper.showLoading()
                }
            }
            SuccessState -> {
                binding.refreshLayout.setRefreshing(false)
                // Page 1 replaces the list, and null data leaves it as it was. On later pages,
                // null data stops further paging.
                val data = result.data as List<RankBook>?
                if (mViewModel.currentPage == 1) {
                    if (data != null) {
                        mController.resetLoadMoreState()
                        mController.isShowEmpty = false
                        mController.setData(mRankingTabAdapter.selectedItem().rankId, data)
                        // A new tab or refresh starts at the top of the list.
                        binding.rankingFragmentList.scrollToPosition(0)
                        mBookStateHelper.showContent()
                    }
                } else {
                    if (data != null) {
                        mController.resetLoadMoreState()
                        mController.setData(mRankingTabAdapter.selectedItem().rankId, data)
                    } else {
                        loadMoreListener.setHasMoreData(false)
                    }
                }
            }
            // Shows the end-of-list footer and stops further page requests.
            ErrorState -> {
                mController.showLoadMoreEnded()
                loadMoreListener.setHasMoreData(false)
            }
            // The controller draws the empty view itself from isShowEmpty and an empty list, which
            // is why the state view shows content rather than its own empty state.
            EmptyState -> {
                binding.refreshLayout.setRefreshing(false)
                mController.resetLoadMoreState()
                mController.isShowEmpty = true
                mController.setData(mRankingTabAdapter.selectedItem().rankId,
                    emptyList())
                mBookStateHelper.showContent()
            }
            is ErrorState2 -> {
                //应对网络请求失败时的处理
                binding.refreshLayout.setRefreshing(false)
                // A failed first page gets a toast and the full error view, whose retry reloads
                // page 1. A failed later page shows the footer's failure state. Either way paging
                // stops until a page-1 load allows it again.
                if (mViewModel.currentPage == 1) {
                    ToastUtils.showToast(
                        requireContext(),
                        AppUtils.getErrorMessage(
                            requireContext(),
                            state.message,
                            state.code
                        )
                    )
                    mBookStateHelper.showError()
                } else {
                    mController.showLoadMoreFailed()
                }
                loadMoreListener.setHasMoreData(false)
            }
            else -> {
            }
        }
    }

    override fun getScreenUrl() = "main_ranking"

    /**
     * The escaped dollar sign makes the key the literal "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "main_ranking")
}
