/*
 * Shows search results for a keyword as a paged Epoxy list, with filter chips, empty and error
 * states, and a grid of recommended books when nothing is found. The keyword comes from the
 * fragment arguments in onCreate and later from keyword events handled by onReceiveKeyword; every
 * search goes through the view model. onViewCreated subscribes to the view model's four Rx
 * subjects on the main thread: the result stream replaces the list, the more-result stream appends
 * pages for the load-more listener, the filter stream resets the filters and fills the filter
 * layout, and the recommend stream fills the empty-state grid. The filters are held in the view
 * model as pairs, and the chips, the search button and the filter dialog all read them from there.
 * Analytics events record book clicks, recommend clicks and exposures.
 */
package com.belvenix.app.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.c0_2
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.download.manage.ManageItemClickListener
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.belvenix.app.ui.home.tag.TagBookListActivity
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.search.SearchActivity
import com.belvenix.app.ui.search.result.SearchResultViewModel as LocalProvider
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.binding.SearchFilterItemBinding
import app.binding.SearchResultBinding
import dmw.mangacat.app.R
import event.Subscribe
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.app.widgets.StatusLayout
import app.ui.widgets.StateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import org.json.JSONObject
import state.EmptyState
import state.ErrorState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import app.book.dao.AppUtils

/**
 * Reports itself to the analytics screen tracker under the screen url "search" with a matching
 * title property.
 */
class SearchResultFragment :
    BaseBindingFragment<SearchResultBinding>(),
    ScreenAutoTracker {

    /**
     * Assigned in onViewCreated before any stream is subscribed, because every result and
     * more-result emission calls it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    /**
     * Built in onViewCreated before the streams are subscribed, since all state handling in those
     * streams goes through it.
     */
    private lateinit var mStateHelper: StateHelper

    /**
     * Set in onViewCreated; the filter layout's submit listener calls it, which works only because
     * that layout is first created from the filter stream after the controller exists.
     */
    lateinit var controller: SearchResultController
    /**
     * Created on first use and attached to the result list in onViewCreated.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * and not just its view.
     */
    private val mViewModel: LocalProvider by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(26)).get(LocalProvider::class.java)
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9)).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * The recommendId of the latest recommend emission, as a string; stays empty until one arrives
     * and is sent as the tag of the exposure events.
     */
    var recommendTotal = ""

    /**
     * Replaced as a whole on each recommend emission and read only when the result stream reports
     * EmptyState, to send one exposure event per book.
     */
    private val recommendBooks: MutableList<Book> by lazy { mutableListOf() }

    /**
     * Every search, retry, dialog call and analytics event uses this value, so it must be updated
     * before a new search starts.
     */
    var keyword: String = ""

    /**
     * Built on first access, which is when the filter stream delivers its data. On submit with
     * isFilter false nothing changes; otherwise the three filters are copied into the view model,
     * a search runs and the chips are rebuilt from the view model. In each pair, first goes to the
     * filter dialog and second is the chip label.
     */
    private val mFilterLayout: SearchFilterLayout by lazy {
        val layout = SearchFilterLayout(requireContext())
        layout.setOnSubmitListener { isFilter: Boolean, sortFilter, statusFilter, tagFilter ->
            if (!isFilter) {
                return@setOnSubmitListener
            }
            mViewModel.sortFilter = sortFilter
            mViewModel.statusFilter = statusFilter
            mViewModel.tagFilter = tagFilter
            // Shows the load-more footer before the new search runs.
            controller.showLoadMore()
            mViewModel.search(keyword)
            // Reads only the view model, so it is correct even before the chips below are rebuilt.
            refreshFilterChips()
            // Clears the old chips first, so repeated submits do not stack copies of the same
            // filter.
            binding.filterGroup.removeAllViews()
            val currentSortFilter = mViewModel.sortFilter
            if (currentSortFilter != null) {
                val tagBinding = SearchFilterItemBinding.inflate(layoutInflater, binding.filterGroup)
                tagBinding.itemWord.text = currentSortFilter.second
                // Removes just this chip, resets group 1 in the layout so its selection matches,
                // drops the sort filter and searches again with the filters that remain; with sort
                // and tag set, clearing sort searches with the tag only.
                tagBinding.itemClear.setOnClickListener {
                    binding.filterGroup.removeView(tagBinding.root)
                    layout.resetFilterGroup(1, true)
                    mViewModel.sortFilter = null
                    refreshFilterChips()
                    mViewModel.search(keyword)
                }
                binding.filterGroup.addView(tagBinding.root)
            }
            val currentStatusFilter = mViewModel.statusFilter
            if (currentStatusFilter != null) {
                val tagBinding = SearchFilterItemBinding.inflate(layoutInflater, binding.filterGroup)
                tagBinding.itemWord.text = currentStatusFilter.second
                // Same as the sort chip, but for group 2 and the status filter.
                tagBinding.itemClear.setOnClickListener {
                    binding.filterGroup.removeView(tagBinding.root)
                    layout.resetFilterGroup(2, true)
                    mViewModel.statusFilter = null
                    refreshFilterChips()
                    mViewModel.search(keyword)
                }
                binding.filterGroup.addView(tagBinding.root)
            }
            val currentTagFilter = mViewModel.tagFilter
            if (currentTagFilter != null) {
                val tagBinding = SearchFilterItemBinding.inflate(layoutInflater, binding.filterGroup)
                tagBinding.itemWord.text = currentTagFilter.second
                // Same as the sort chip, but for group 3 and the tag filter.
                tagBinding.itemClear.setOnClickListener {
                    binding.filterGroup.removeView(tagBinding.root)
                    layout.resetFilterGroup(3, true)
                    mViewModel.tagFilter = null
                    refreshFilterChips()
                    mViewModel.search(keyword)
                }
                binding.filterGroup.addView(tagBinding.root)
            }
        }
        return@lazy layout
    }

    private val mEmptyAdapter: SearchEmptyRecommendAdapter by lazy {
        SearchEmptyRecommendAdapter()
    }

    /** The empty-result recommendation list, for its click listener. */
    val emptyAdapter: Lazy<SearchEmptyRecommendAdapter> = lazy { mEmptyAdapter }

    /** The view model, for the load-more listener. */
    fun getViewModel(): LocalProvider = mViewModel

    /**
     * Marks the search button as selected while any of the three filters is set; with only
     * statusFilter set it is selected, and with all three null it is not.
     */
    private fun refreshFilterChips() {
        binding.searchButton.isSelected =
            mViewModel.sortFilter != null || mViewModel.statusFilter != null || mViewModel.tagFilter != null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchResultBinding {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return SearchResultBinding.bind(
            inflater.inflate(
                R.layout.search_result_frag,
                container,
                false
            )
        )
    }

    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "search")
    }

    /**
     * Reads the keyword from "args_keyword", falling back to an empty string when there are no
     * arguments or no such key. The back callback is registered with this fragment as its
     * lifecycle owner, so it is removed together with the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            keyword = getString("args_keyword", "")
        }
        val backCallback = SearchResultBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Pairs with the register in onResume, so the registration lasts only from onResume to
     * onPause.
     */
    override fun onPause() {
        super.onPause()
        c0_2.getDefault().unregister(this)
    }

    /**
     * Empty keywords are ignored so that the current results stay. A non-empty keyword is stored
     * before the search, so the later retries, filters and analytics events use it.
     */
    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        if (event.keyword.isEmpty()) {
            return
        }
        keyword = event.keyword
        mViewModel.search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        c0_2.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = SearchResultController().apply {
            // A null position is reported as index 0. The book id is converted to an Int through
            // its string form, so it must print as an integer.
            setOnBookItemClickedListener { bookId, bookName, _, position ->
                val pos = position ?: 0
                val keywordItem = keyword
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("keyword", keywordItem)
                properties.put("index", pos)
                SensorsAnalytics.sensorsDataApi?.track("search_book_click", properties)
                ReaderActivity.launch(requireContext(), bookId.toString().toInt(), from = "search")
            }

            setMFlItemClick { tag, section ->
                TagBookListActivity.openTagBooks(requireContext(), tag, section)
            }
        }
        // A list item counts as partly visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.searchResultList)
        binding.searchResultList.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            // The listener gets the layout manager set just above and asks the fragment for more
            // pages as the list scrolls.
            loadMoreListener = SearchResultLoadMoreListener(
                this@SearchResultFragment,
                layoutManager ?: LinearLayoutManager(requireContext())
            )
            addOnScrollListener(loadMoreListener)
        }

        // The error state's retry runs the search again with the current keyword, filters
        // included, since they stay in the view model.
        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorState(
                getString(R.string.something_went_wrong),
                View.OnClickListener { mViewModel.search(keyword) }
            )
        }
        // Opens the filter dialog with the first value of each filter, or an empty string for a
        // filter that is not set.
        binding.searchButton.setOnClickListener {
            ForceSearchDataDialog.show(
                requireContext(),
                -1,
                keyword,
                mViewModel.sortFilter?.first
                    ?: "",
                mViewModel.statusFilter?.first
                    ?: "",
                mViewModel.tagFilter?.first
                    ?: ""
            )
        }
        binding.statusLayout.emptyRecommendView?.setOnClickListener {
            // Nothing is tracked without a tracker handler, when the keyword has no entry in
            // mapSDK, or when that entry's book list is empty.
            val homeEventLogic = saViewModel.getHasEventTrackerAndHandler() ?: return@setOnClickListener
            mViewModel.mapSDK[keyword]?.let { (bookid, bookList, recommendId) ->
                if (bookList.isEmpty()) {
                    return@let
                }
                homeEventLogic.logic.trackBookTipClick(
                    ItemSensorData(
                        bookId = bookid.toString(),
                        tag = bookList.joinToString(","){ book -> book.id.toString() },
                        scene = "empty_recommend",
                        recommendId = recommendId.toString()
                    )
                )
            }
        }
        // Tracks a recommend click for the current keyword's mapSDK entry; when the handler is
        // missing, the return exits the whole click listener.
        binding.statusLayout.setOnClickListener {
            mViewModel.mapSDK[keyword]?.let { (bookid, _, recommendId) ->
                val homeEventLogic = saViewModel.getHasEventTrackerAndHandler() ?: return@setOnClickListener
                homeEventLogic.logic.trackBookRecommendClick(ItemSensorData(
                    bookId = bookid.toString(),
                    scene = "empty_after_category_change",
                    recommendId = recommendId.toString()
                ))
            }
        }
        // Each emission first marks that more data exists, so a new search enables paging again. A
        // SuccessState with a null Pagination or null data changes nothing. The data must be a
        // Pagination or null, or the cast throws.
        val subscribe = mViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { costOfBookState ->
                loadMoreListener.setHasMoreData(true)
                val result = costOfBookState.data as app.model.Pagination?
                val status = costOfBookState.status
                when (status) {
                    SuccessState -> {
                        // An empty page shows the empty state; a non-empty page replaces the list
                        // and scrolls back to the top.
                        if (result != null && result.data != null) {
                            if (result.data.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                controller.setBooks(result.data as List<app.model.SearchBook>)
                                binding.searchResultList.scrollToPosition(0)
                            }
                        }
                    }
                    is ErrorState -> {
                        // With no books shown, the empty-recommend status appears; with books
                        // shown, they stay and paging ends.
                        if (!controller.hasBooks()) {
                            mStateHelper.statusLayout?.setStatus(StatusLayout.State.EMPTY_RECOMMEND, false)
                        } else {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                    }
                    is ErrorState2 -> {
                        val errorHint = AppUtils.getErrorHint(
                            context = requireContext(),
                            errorMsg = status.message,
                            errorType = status.code
                        )
                        // The error fills the screen only when there is nothing to show; otherwise
                        // it appears as a toast over the existing list.
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorMessage(errorHint)
                            mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(requireContext(), errorHint)
                        }
                    }
                    LoadingState2 -> {
                        // Keeps the list on screen during a new search over shown results, and
                        // shows the loading view only when the list is empty.
                        if (!controller.hasBooks()) {
                            mStateHelper.showLoading()
                        }
                    }
                    EmptyState -> {
                        mStateHelper.statusLayout?.setStatus(StatusLayout.State.EMPTY_RECOMMEND, false)
                        // Sends one exposure event per recommended book, with its index as the
                        // position, then one search exposure; three books give positions 0, 1 and
                        // 2 and then one trackSearchExposure call.
                        if (recommendBooks.isNotEmpty()) {
                            recommendBooks.forEachIndexed { index, book ->
                                saViewModel.trackBookExposure(
                                    needSample = true,
                                    scene = "search",
                                    itemSensorData = ItemSensorData(
                                        bookId = book.id.toString(),
                                        currentPosition = index,
                                        position = index,
                                        tag = recommendTotal,
                                        recommendBookInfo = book.trackInfo
                                    )
                                )
                            }
                            saViewModel.trackSearchExposure(recommendTotal, 0, "search", true)
                        }
                    }
                    else -> {}
                }
            }.subscribe()
        // Kept in disposables together with the other subscriptions made here.
        disposables.add(subscribe)

        // Only SuccessState is handled. It clears the chips and all three filters, updates the
        // button state and passes the data to the filter layout, which creates that layout on
        // first use.
        val filter = mViewModel.filterSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.status == SuccessState) {
                    binding.filterGroup.removeAllViews()
                    mViewModel.sortFilter = null
                    mViewModel.statusFilter = null
                    mViewModel.tagFilter = null
                    refreshFilterChips()
                    it.data?.let { it1 -> mFilterLayout.setData(it1 as app.book.model.SearchFilterData) }
                }
            }.subscribe()
        disposables.add(filter)
        // 搜索关键词: after the result and filter streams are subscribed, so an answer that comes at once is not lost
        mViewModel.search(keyword)

        // Each emission first clears the loading flag so that the listener can request the next
        // page.
        val moreResult = mViewModel.moreResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { costOfBookState ->
                loadMoreListener.setIsLoadMore(false)
                val result = costOfBookState.data as app.model.Pagination?
                val status = costOfBookState.status
                when (status) {
                    SuccessState -> {
                        // An empty page ends paging and shows the end footer; a non-empty page is
                        // appended to the list.
                        if (result != null && result.data != null) {
                            if (result.data.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            } else {
                                controller.addBooks(result.data as List<app.model.SearchBook>)
                            }
                        }
                    }
                    is ErrorState -> {
                        // An error of this kind ends paging, while the books already loaded stay
                        // shown.
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                    is ErrorState2 -> {
                        // Shows the error as a toast and leaves the failed footer in the list.
                        val errorHint = AppUtils.getErrorHint(
                            context = requireContext(),
                            errorMsg = status.message,
                            errorType = status.code
                        )
                        ToastUtils.showToast(requireContext(), errorHint)
                        controller.showLoadMoreFailed()
                    }
                    EmptyState -> {
                        controller.showLoadMoreEnded()
                    }
                    else -> {}
                }
            }.subscribe()
        disposables.add(moreResult)

        // A null emission is ignored. Otherwise the recommended books and recommendId are stored
        // for the EmptyState exposure events, and the empty state shows the books in a
        // three-column grid.
        val recommend = mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { recommend ->
                recommend?.let {
                    recommendBooks.clear()
                    recommendBooks.addAll(it.data as List<Book>)
                    recommendTotal = recommend.recommendId.toString()
                    val recommendName = recommend.name
                    mStateHelper.showRecommend(
                        hintMsg = getString(R.string.search_result_empty),
                        recommendMsg = recommendName,
                        layoutManager = GridLayoutManager(requireContext(), 3),
                        adapter = mEmptyAdapter,
                        listener = ManageItemClickListener(this, it, 2),
                        decoration = SpacingItemDecoration(21)
                    )
                    // The adapter gets its data after showRecommend has set it on the grid.
                    mEmptyAdapter.setNewData(it.data as List<Book>)
                }
            }
        disposables.add(recommend)
    }
}
