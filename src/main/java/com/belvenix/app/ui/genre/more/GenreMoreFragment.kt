/*
 * Shows one genre group's books as a paged list, with pull to refresh, load more on scroll and a
 * dropdown filter whose choices appear as removable chips. The group id and title come from the
 * fragment arguments in onAttach, which must run before the lazy view model reads the id. Three
 * view model streams drive the screen: stateSubject fills or replaces the first page,
 * resultSubject appends later pages and ends paging, and filterSubject supplies filter options and
 * clears any chosen filters. Each filter change writes wordCountFilter or statusFilter on the view
 * model, then requests the list again from the start.
 */
package com.belvenix.app.ui.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.widgets.StateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.tag.FilterLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.showToast
import lf.SchedulerProvider
import org.json.JSONObject
import te.Status
import app.binding.GenreListBinding
import app.binding.SearchFilterItemBinding
import app.book.dao.AppUtils
import app.model.Pagination

class GenreMoreFragment
    : BaseBindingFragment<GenreListBinding>()
    , ScreenAutoTracker {

    // Built with _groupId, so the first access must come after onAttach has set it; otherwise the
    // lateinit read throws.
    private val mViewModel by lazy {
        ViewModelProvider(
            this, GenreMoreViewModelFactory(_groupId, 0)
        )[GenreMoreViewModel::class.java]
    }

    /** The view model, as the scroll listener reads it. */
    val viewModel: GenreMoreViewModel get() = mViewModel

    private val mFilterLayout by lazy {
        FilterLayout(requireContext()).apply {
            // Acts only when the reset flag is true; other submits are ignored. It stores both
            // filters, turns paging back on and asks for a fresh list before it rebuilds the
            // chips.
            setOnSubmitListener { reset, _, wordCount, status ->
                if (!reset) return@setOnSubmitListener
                mViewModel.wordCountFilter = wordCount
                mViewModel.statusFilter = status
                controller.showLoadMore()
                loadMoreListener.setHasMoreData(true)
                mViewModel.requestGenreList()

                // Clears the old chips so that a second submit does not leave duplicates next to
                // the new ones.
                binding.filterGroup.removeAllViews()

                mViewModel.wordCountFilter?.let { v ->
                    val tag = SearchFilterItemBinding.inflate(
                        layoutInflater, binding.filterGroup
                    )
                    // The chip shows the second part of the stored filter pair.
                    tag.itemWord.text = v.second
                    tag.itemClear.setOnClickListener {
                        binding.filterGroup.removeView(tag.root)
                        // The chip row is hidden once its last chip goes, so an empty row takes no
                        // space.
                        if (binding.filterGroup.childCount == 0) {
                            binding.filterGroup.visibility = View.GONE
                        }
                        // Resets selection group 2 of the filter layout so the dropdown no longer
                        // shows the removed word count choice; the status chip below does the same
                        // with group 3.
                        resetGroupSelection(2, true)
                        mViewModel.wordCountFilter = null
                        loadMoreListener.setHasMoreData(true)
                        mViewModel.requestGenreList()
                    }
                    binding.filterGroup.addView(tag.root)
                    binding.filterGroup.visibility = View.VISIBLE
                }

                mViewModel.statusFilter?.let { v ->
                    val tag = SearchFilterItemBinding.inflate(
                        layoutInflater, binding.filterGroup
                    )
                    tag.itemWord.text = v.second
                    tag.itemClear.setOnClickListener {
                        binding.filterGroup.removeView(tag.root)
                        if (binding.filterGroup.childCount == 0) {
                            binding.filterGroup.visibility = View.GONE
                        }
                        resetGroupSelection(3, true)
                        mViewModel.statusFilter = null
                        loadMoreListener.setHasMoreData(true)
                        mViewModel.requestGenreList()
                    }
                    binding.filterGroup.addView(tag.root)
                    binding.filterGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    // Attached to the list in onViewCreated, with partial impressions counted at 75 percent.
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    private val saViewModel by lazy {
        ViewModelProvider(
            this, DefaultViewModelFactory(9)
        )[SensorsAnalyticsViewModel::class.java]
    }

    // First read at the addOnScrollListener call, after the list's layoutManager has been set, so
    // the listener shares that manager; the new LinearLayoutManager is only a fallback for when
    // none is set.
    private val loadMoreListener by lazy {
        val layoutManager = binding.genreListList.layoutManager
            ?: LinearLayoutManager(requireContext())
        GenreMoreScrollListener(this, layoutManager)
    }

    val controller by lazy {
        GenreMoreController().apply {
            setOnBookItemClickedListener { bookId, _, _, _ ->
                // Opens the reader for the clicked book
                x_2.startReader(requireContext(), bookId.toInt(), 0, "genres", null, 20)
                SensorsAnalytics.logClick("genres_book_click")
            }
            setMFlItemClick { tag, section ->
                w_2.startTagBookList(requireContext(), tag, section)
            }
        }
    }

    private lateinit var mTitle: String
    private lateinit var _groupId: String

    private lateinit var mStateHelper: StateHelper

    // The analytics page name is the group id, so two genres report as different pages.
    override fun getPageName(): String? {
        return _groupId
    }

    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply { put("\$title", "genre_books") }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key gives an empty string, but with no arguments at all, mTitle and _groupId
        // stay unset and onViewCreated throws on mTitle.
        arguments?.let {
            mTitle = it.getString("title", "")
            _groupId = it.getString("group_id", "")
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): GenreListBinding {
        // Inflated without a parent and bound to GenreListBinding.
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title keeps whatever title the toolbar layout already has.
        if (mTitle.isNotEmpty()) binding.toolbar.title = mTitle
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.genreListList)
        binding.genreListList.apply {
            // With no item animator, replacing or appending books shows at once, with no change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(GenreMoreItemDecoration(this@GenreMoreFragment, 0))
            addOnScrollListener(loadMoreListener)
        }
        // Tied to the view lifecycle; the retry action asks for the first page again with the
        // current filters.
        mStateHelper = StateHelper(binding.genreListState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.page_empty))
            showRetryError(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }

        // A refresh shows the content area first and turns paging back on, so the list can load
        // more pages after a list that had ended.
        binding.genreListRefresh.setOnRefreshListener {
            mStateHelper.showContent()
            loadMoreListener.setHasMoreData(true)
            mViewModel.requestGenreList(true)
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.searchFilter.setOnClickListener {
            mFilterLayout.showAsDropDown(binding.toolbar)
        }

        // First page results. SUCCESS replaces all books and scrolls to the top, but only when the
        // data is a Pagination with a non-null list. ERROR shows the full error state only if no
        // books are shown yet; otherwise it shows a toast and keeps the current list.
        val list = mViewModel.stateSubject.hide()
            .observeOn(SchedulerProvider.mainThread()).subscribe { event ->
            when (event.status) {
                Status.EMPTY -> {
                    binding.genreListRefresh.isRefreshing = false
                    mStateHelper.showEmpty()
                }

                Status.LOADING -> {
                    // The loading view is shown on the state view directly, not through
                    // mStateHelper.
                    binding.genreListState.showLoading()
                }

                Status.SUCCESS -> {
                    binding.genreListRefresh.isRefreshing = false
                    (event.data as? Pagination)?.data?.let {
                        controller.setBooks(it)
                        binding.genreListList.scrollToPosition(0)
                        mStateHelper.showContent()
                    }
                }

                is Status.ERROR -> {
                    binding.genreListRefresh.isRefreshing = false
                    val message = AppUtils.getErrorHint(
                        requireContext(), event.status.message, event.status.code
                    )
                    if (!controller.hasBooks()) {
                        mStateHelper.updateErrorDesc(message)
                        mStateHelper.showError()
                    } else {
                        requireContext().showToast(message)
                    }
                }

                else -> {}
            }
        }
        // Kept in disposables so the subscription can be disposed along with the fragment's
        // others.
        disposables.addAll(list)

        // Load-more results. Each event first clears the loading flag, so a later scroll can start
        // another load.
        val moreList = mViewModel.resultSubject.hide()
            .observeOn(SchedulerProvider.mainThread()).subscribe { event ->
                loadMoreListener.setIsLoadMore(false)
                when (event.status) {
                    // COMPLETE means no more pages: paging stops and the footer shows the ended
                    // state until a refresh or a filter change turns paging back on.
                    Status.COMPLETE -> {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }

                    Status.LOADING -> {}
                    Status.EMPTY -> {}
                    Status.SUCCESS -> {
                        (event.data as? Pagination)?.data?.let { controller.addBooks(it) }
                    }

                    is Status.ERROR -> {
                        // A failed page keeps the books already shown; the footer shows the failed
                        // state instead.
                        binding.genreListRefresh.isRefreshing = false
                        val message = AppUtils.getErrorHint(
                            requireContext(), event.status.message, event.status.code
                        )
                        requireContext().showToast(message)
                        controller.showLoadMoreFailed()
                    }

                    else -> {}
                }
            }
        disposables.addAll(moreList)

        // New filter options: the chips and both chosen filters are cleared before the layout gets
        // the data, so the view model holds no filter that the new options might lack.
        val filter = mViewModel.filterSubject.hide().observeOn(SchedulerProvider.mainThread())
            .subscribe { event ->
                when (event.status) {
                    Status.SUCCESS -> {
                        binding.filterGroup.removeAllViews()
                        mViewModel.wordCountFilter = null
                        mViewModel.statusFilter = null

                        event.data?.let { mFilterLayout.setData(it) }
                    }

                    Status.LOADING -> {}
                    Status.EMPTY -> {}
                    is Status.ERROR -> {}
                    else -> {}
                }
            }
        disposables.add(filter)
    }
}
