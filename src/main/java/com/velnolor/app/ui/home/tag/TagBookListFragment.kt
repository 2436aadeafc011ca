/*
 * Shows a paged list of books for one tag, optionally narrowed by up to two filters, and reports
 * screen views and clicks to analytics. onViewCreated sets up the toolbar, an Epoxy controller and
 * a RecyclerView with a load-more scroll listener, then subscribes on the main thread to three
 * view model streams: first-page results, next-page results and filter options. Pull to refresh,
 * filter submit, chip removal and retry all set the view model's page to 0, call reload and log a
 * search. The chips in filterGroup mirror the view model's firstFilter and secondFilter, so the
 * two are always changed together.
 */
package com.velnolor.app.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.comment.dialog.LoadMoreScrollListener
import com.belvenix.app.ui.genre.more.GenreMoreItemDecoration
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.tag.FilterLayout
import com.belvenix.app.ui.home.tag.TagListController
import com.belvenix.app.ui.home.tag.TagSearchViewModel
import com.belvenix.app.ui.home.tag.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.app.widgets.StatusLayout
import app.binding.FilterSearchBinding
import app.binding.SearchFilterItemBinding
import app.book.dao.AppUtils
import app.ui.widgets.StateHelper
import scheduler.SchedulerProvider
import useraction.EmptyState
import useraction.ErrorState
import useraction.ErrorState2
import useraction.LoadingState2
import useraction.SuccessState
import org.json.JSONObject
import java.util.HashMap
import dmw.mangacat.app.R

/**
 * Implementing ScreenAutoTracker lets the analytics auto-tracker read getScreenUrl and
 * getTrackProperties for this screen.
 */
class TagBookListFragment : BaseBindingFragment<FilterSearchBinding>(),
    ScreenAutoTracker{

    /**
     * Assigned in onViewCreated before any stream is subscribed, because every result handler
     * calls it.
     */
    lateinit var loadMoreListener: LoadMoreScrollListener
    /**
     * Assigned in onViewCreated; the filter submit callback and all result handlers depend on it.
     */
    lateinit var controller: TagListController

    /**
     * Falls back to an empty string when there are no arguments or no "keyword" entry. It is used
     * both as the toolbar title and as a view model factory input.
     */
    private val bookTag: String by lazy {
        arguments?.getString("keyword", "") ?: ""
    }

    /**
     * Stays null when no section id was passed. It is handed to the view model factory as is.
     */
    private val bookSection: String? by lazy {
        arguments?.getString("section_id")
    }

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Built on first use and reads the view binding, so it may only be touched once the view
     * exists. It is tied to viewLifecycleOwner, and its retry button routes to onRetryClick.
     */
    private val stateHelper: StateHelper by lazy {
        StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.page_empty))
            showRetryError(getString(R.string.something_went_wrong)) { view ->
                onRetryClick(view)
            }
        }
    }

    /**
     * Built lazily, on the first filter result or when first used elsewhere. In the submit
     * callback, a false first argument means the user cancelled, and nothing changes.
     */
    val filterLayout:FilterLayout by lazy {
        FilterLayout(requireContext()).apply layout@{
            setOnSubmitListener { sure, activator, first, second ->
                        if (!sure) return@setOnSubmitListener
                        viewModel.firstFilter = first
                        viewModel.secondFilter = second
                        // Chips are rebuilt from scratch on each submit so they match the two
                        // filters exactly. For example, with first set and second null, exactly
                        // one chip is added.
                        binding.filterGroup.removeAllViews()
                        viewModel.firstFilter?.let { firstData ->
                            binding.filterGroup.addView(
                                SearchFilterItemBinding.inflate(
                                    layoutInflater, binding.filterGroup, false
                                ).apply {
                                    // The chip text is the second element of the filter pair.
                                    itemWord.text = firstData.second
                                    itemClear.setOnClickListener { view:View-> onFirstFilterRemoved(this, this@layout, view) }
                                }
                                    .root
                            )
                            binding.filterGroup.visibility = View.VISIBLE
                        }
                        viewModel.secondFilter?.let { secondData ->
                            binding.filterGroup.addView(
                                SearchFilterItemBinding.inflate(
                                    layoutInflater, binding.filterGroup, false
                                ).apply {
                                    itemWord.text = secondData.second
                                    itemClear.setOnClickListener { view:View-> onSecondFilterRemoved(this, this@layout, view) }
                                }
                                    .root
                            )
                            binding.filterGroup.visibility = View.VISIBLE
                        }
                        // The footer is reset to loading and page to 0, so the next result arrives
                        // as a first page through bookResult.
                        controller.showLoadMore()
                        viewModel.page = 0
                        viewModel.reload()
                        SensorsAnalytics.logSearch()

            }
        }
    }

    /**
     * The factory takes the tag and the section, so the view model is created with this fragment's
     * arguments.
     */
    val viewModel: TagSearchViewModel by viewModels {
        ViewModelFactory(bookTag, bookSection)
    }
    private val saViewModel: SensorsAnalyticsViewModel by viewModels {
        DefaultViewModelFactory(9)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterSearchBinding =
        FilterSearchBinding.bind(
            inflater.inflate(
                R.layout.fragment_tag_book_list_layout, container, false
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = bookTag
        // The navigation icon finishes the whole host activity.
        binding.toolbar.setNavigationOnClickListener { view:View -> requireActivity().finish() }

        controller = TagListController().apply {
            // bookId is converted with toInt, so it must be a numeric string. Each click logs
            // "tag_book_click" to two analytics loggers.
            setOnBookItemClickedListener { bookId, _, _, _ ->
              HashMap<String, String>()
                    .apply {
                        this["book_id"] = bookId
                    }
                SensorsAnalytics.mFbLogger.logEvent("tag_book_click")
                SensorsAnalytics.mAnalytics.analytics.logEvent(null, "tag_book_click")
                // Opens the reader for the clicked book
                x_2.startReader(requireContext(), bookId.toInt(), 0, "tag_books", null, 20)
            }
            // A tag tapped inside the list opens another tag book list for that tag and section.
            setMFlItemClick { tag, section ->
                w_2.startTagBookList(requireContext(), tag, section)
            }
        }
        // An item counts as partially visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.recyclerView)

        binding.recyclerView.apply {
            // With no item animator, setBooks replaces the list without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(GenreMoreItemDecoration(this@TagBookListFragment, 1))
            // The elvis fallback only applies if layoutManager were null. It is set two lines
            // above, so the listener gets that same manager.
            loadMoreListener = LoadMoreScrollListener(
                this@TagBookListFragment,
                binding.recyclerView.layoutManager
                    ?: LinearLayoutManager(requireContext()),
                3
            )
            addOnScrollListener(loadMoreListener)
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.page = 0
            viewModel.reload()
            SensorsAnalytics.logSearch()
        }
        binding.searchFilter.setOnClickListener(TagFilterClickListener(this, 2))

        // This handler receives first-page results. It always stops the refresh spinner and clears
        // the load-more flag.
        disposables.add(
            viewModel.bookResult.hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext { state ->
                    binding.refreshLayout.isRefreshing = false
                    // a first page asked for drops the next page that was being loaded (the view model disposes it)
                    loadMoreListener.setIsLoadMore(false)
                    val books = state.data?.data
                    when (val status = state.status) {
                        SuccessState -> {
                            // A success with a null list changes nothing. An empty list shows the
                            // empty state. A non-empty list replaces the controller's books,
                            // re-enables paging and scrolls to the top.
                            if (books != null) {
                                if (books.isEmpty()) {
                                    stateHelper.showEmpty()
                                } else {
                                    stateHelper.showContent()
                                    controller.setBooks(books)
                                    loadMoreListener.setHasMoreData(true)
                                    binding.recyclerView.scrollToPosition(0)
                                }
                            }
                        }
                        is ErrorState -> {
                            // With nothing loaded, the screen shows the EMPTY_RECOMMEND state.
                            // Otherwise the old list stays visible and paging is marked as ended.
                            if (!controller.hasBooks()) {
                                stateHelper.statusLayout?.showState(StatusLayout.State.EMPTY_RECOMMEND,false)
                            } else {
                                stateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            }
                        }
                        is ErrorState2 -> {
                            // The hint is built from the error's message and code. A full-page
                            // error appears only when the list is empty; otherwise a toast keeps
                            // the loaded books visible.
                            val err = AppUtils.getErrorHint(
                                requireContext(),
                                status.message, status.code
                            )
                            if (!controller.hasBooks()) {
                                stateHelper.updateErrorDesc(err)
                                stateHelper.showError()
                            } else {
                                ToastUtils.showToast(requireContext(), err)
                            }
                        }
                        LoadingState2 -> {
                            // Loading goes straight to the status layout rather than through
                            // stateHelper.
                            binding.statusLayout.showLoading()
                        }
                        EmptyState ->{
                            stateHelper.showEmpty()
                        }
                    }
                }
                .subscribe()
        )

        // This handler receives next-page results, which are appended to the list rather than
        // replacing it.
        disposables.add(
            viewModel.moreResult.hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext { state ->
                    binding.refreshLayout.isRefreshing = false
                    loadMoreListener.setIsLoadMore(false)
                    val books = state.data?.data
                    when (val status = state.status) {
                        SuccessState -> {
                            when {
                                // A null list does nothing. An empty list means no further pages,
                                // so paging stops and the footer shows the end.
                                books == null -> {
                                }
                                books.isEmpty() -> {
                                    stateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                }
                                else -> {
                                    // hasMoreData is left as it is, so further scrolling keeps
                                    // requesting pages.
                                    controller.addBooks(books)
                                }
                            }
                        }
                        is ErrorState -> {
                            // An ErrorState while paging is treated like reaching the end of the
                            // list.
                            stateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ErrorState2 -> {
                            val err = AppUtils.getErrorHint(
                                requireContext(), status.message,
                                status.code
                            )
                            ToastUtils.showToast(requireContext(), err)
                            // Only the footer shows failure. hasMoreData is not cleared here.
                            controller.showLoadMoreFailed()
                        }
                        EmptyState ->{
                            // Only the footer changes. The listener's hasMoreData flag is left as
                            // it was.
                            controller.showLoadMoreEnded()
                        }
                    }
                }
                .subscribe()
        )

        // New filter options clear the chips and both filters, so no stale selection survives. The
        // data is then given to filterLayout, which creates it if it is not yet built.
        disposables.add(
            viewModel.filterResult.hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext { state ->
                    when (state.status) {
                        SuccessState -> {
                            binding.filterGroup.removeAllViews()
                            viewModel.firstFilter = null
                            viewModel.secondFilter = null

                            val filter = state.data
                            if (filter != null) {
                                filterLayout.setData(filter)
                            }
                        }
                        is ErrorState2 -> {

                        }
                    }
                }
                .subscribe()
        )


    }

    /**
     * Removes only this chip's view and hides the group when it was the last chip. The filter
     * itself is then reset and the list reloaded from page 0.
     */
    private fun onFirstFilterRemoved(mBinding: SearchFilterItemBinding, layout: FilterLayout, btn: View) {
        binding.filterGroup.removeView(mBinding.root)
        if (binding.filterGroup.childCount == 0) {
            binding.filterGroup.visibility = View.GONE
        }
        // Clears the first filter group and notifies the listener
        layout.resetGroupSelection(2, true)
        // It is cleared in the view model as well, so the reload drops this filter while keeping
        // the second one.
        viewModel.firstFilter = null
        viewModel.page = 0
        viewModel.reload()
        SensorsAnalytics.logSearch()
        // The click is reported to auto-tracking after the reload starts.
        SensorsDataAutoTrackHelper.trackViewOnClick(btn)
    }

    /**
     * Mirrors onFirstFilterRemoved for the second filter, resetting group 3 instead of 2.
     */
    private fun onSecondFilterRemoved(mBinding: SearchFilterItemBinding, layout: FilterLayout,  btn: View) {
        binding.filterGroup.removeView(mBinding.root)
        if (binding.filterGroup.childCount == 0) {
            binding.filterGroup.visibility = View.GONE
        }
        // Clears the second filter group and notifies the listener
        layout.resetGroupSelection(3, true)
        // Clearing only the second filter leaves the first filter in effect for the reload.
        viewModel.secondFilter = null
        viewModel.page = 0
        viewModel.reload()
        SensorsAnalytics.logSearch()
        SensorsDataAutoTrackHelper.trackViewOnClick(btn)
    }

    override fun getScreenUrl(): String? {
        // The same "tag_books" string serves as the page title in getTrackProperties and as the
        // source label passed when opening a book.
        return "tag_books"
    }

    override fun getTrackProperties(): JSONObject? {
       // The backslash escapes Kotlin string templating, so the key is the literal "$title".
       return JSONObject().put("\$title", "tag_books")
    }

    /**
     * Invoked from stateHelper's retry button. It restarts from page 0 like the other reload paths
     * and records the click.
     */
    internal fun onRetryClick(it: View) {
        viewModel.page = 0
        viewModel.reload()
        SensorsAnalytics.logSearch()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
