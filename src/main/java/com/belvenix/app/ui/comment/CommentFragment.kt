package com.belvenix.app.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CommentListBinding
import app.domain.comment.Comment
import app.model.Pagination
import com.belvenix.app.ui.bookdetail.CommentDialogFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import group.deny.highlight.HighlightListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import state.CostBookState
import state.EmptyState

/**
 * A book's comments (CommentActivity's page; "book_id" in the arguments): newest (sort 1) or most
 * liked (sort 2) first, pulled to refresh, paged at the list's end, with likes and the more popup.
 */
class CommentFragment : Fragment() {

    val viewModel: CommentViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CommentViewModel(
                bookId,
                Injection.provideCommentRepository(),
                Injection.provideBookDataRepository(),
                Injection.provideBookReportRepository()
            ) as T
        })[CommentViewModel::class.java]
    }

    private val bookId: Int by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }

    /** The order the list loads in: 1 newest first, 2 most liked first (the toolbar's refresh keeps it). */
    var sortType = 1

    /** The open "more" popup of a comment; its items dismiss it. */
    var highlightHelper: HighlightListener? = null

    private var binding: CommentListBinding? = null
    private val adapter = CommentListAdapter()
    private val disposables = CompositeDisposable()

    /** Whether the next page replaces the list (after a refresh or a new order) instead of extending it. */
    private var reload = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CommentListBinding.bind(inflater.inflate(R.layout.comment_list, container, false)).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 1))
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = adapter
        val listener = CommentAdapterListener(this)
        adapter.setOnItemChildClickListener(listener)
        adapter.setOnLoadMoreListener(listener, binding.commentList)
        binding.commentRefresh.setOnRefreshListener { sort(sortType) }
        binding.commentSortLatest.setOnClickListener { sort(1) }
        binding.commentSortLiked.setOnClickListener { sort(2) }
        binding.commentSortLatest.isSelected = sortType == 1
        binding.commentSortLiked.isSelected = sortType == 2
        binding.addComment.setOnClickListener {
            CommentDialogFragment.newInstance(1, bookId).show(childFragmentManager, "CommentDialogFragment")
        }
        disposables.add(
            viewModel.commentResults.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { showPage(it as CostBookState) }
        )
        // A vote's answer (position, comment): the row is drawn again with its new count.
        disposables.add(
            viewModel.deleteClicks.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { ((((it as CostBookState).data as? Pair<*, *>)?.first) as? Int)?.let(adapter::notifyItemChanged) }
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /** Loads the list again from its first page, in the order [type]. */
    private fun sort(type: Int) {
        sortType = type
        reload = true
        binding?.commentSortLatest?.isSelected = type == 1
        binding?.commentSortLiked?.isSelected = type == 2
        viewModel.refreshComments(type)
    }

    /** A loaded page: the first replaces the list, later ones extend it; a page with no next (or none) ends the paging. */
    private fun showPage(state: CostBookState) {
        binding?.commentRefresh?.isRefreshing = false
        val page = state.data as? Pagination
        if (page == null) {
            // No comments at all: an empty list, its count 0 and no more pages; else a failed page.
            if (state.status == EmptyState) {
                if (reload) adapter.setNewData(mutableListOf())
                reload = false
                binding?.commentsSize?.text = "0"
                adapter.loadMoreEnd()
            } else adapter.loadMoreFail()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val comments = page.data as List<Comment>
        if (reload) adapter.setNewData(comments.toMutableList()) else adapter.addData(comments)
        reload = false
        binding?.commentsSize?.text = page.total.toString()
        if (page.next == null || page.next < 0) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }
}
