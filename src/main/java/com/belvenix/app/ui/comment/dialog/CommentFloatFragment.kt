/*
 * Shows a full-screen dialog listing the comments for one book, chapter or paragraph, with paging,
 * voting, reporting, deleting and posting. The arguments from newInstance are read lazily into the
 * CommentRequest that keys CommentsViewModel. setupViews wires the list and its scroll, fling and
 * click listeners, then subscribes on the main thread to each view model result stream and adds
 * every subscription to disposables. Each emission updates mController's list and mStateHelper's
 * visible state, or shows a toast. Posting goes through CommentSubmitViewModel, and a post result
 * reloads the list from offset 0; actions that need an account pass through runAfterLogin.
 */
package com.belvenix.app.ui.comment.dialog

import com.jakewharton.rxbinding2.view.RxView.clicks as viewClicks
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.WelvaNoConfig
import app.ui.widgets.StateHelper
import com.belvenix.app.DefaultViewModelFactory as AppViewModelFactory
import com.belvenix.app.BaseBindingDialogFragment
import com.belvenix.app.ui.bookdetail.BookDetailClickCallback
import com.belvenix.app.ui.bookdetail.CommentSubmitViewModel
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.main.CommentViewModelFactory
import com.belvenix.app.ui.reader.dialog.comment.CommentRequest
import com.belvenix.app.ui.reader.dialog.comment.CommentsViewModel
import android.view.GestureDetector as SimpleGestureDetector
import dmw.mangacat.app.R
import group.deny.app.util.showToast
import group.deny.app.util.toggleSoftInput
import group.deny.belvenix.injection.Injection
import kotlin.text.Regex
import lf.MainThreadScheduler
import app.domain.comment.CommentModel
import app.domain.comment.CommentPostResult
import te.Complete
import state.TypedState as ComponentResource
import te.Empty
import te.Failure
import te.Loading
import te.Success
import app.binding.CommentBinding
import app.book.dao.errorToMessage
import java.util.concurrent.TimeUnit

class CommentFloatFragment : BaseBindingDialogFragment<CommentBinding>() {

    /**
     * SPAM_REGEX is applied with matches(), so the whole trimmed text must fit one alternative.
     * "12345abc" is rejected because it starts with five digits, but "abc12345" passes. "hahahaha"
     * is rejected (group "ha" plus three repeats), while "ha ha ha ha" passes because the trimmed
     * last word has no trailing space. Empty text matches no alternative, so it passes the filter.
     */
    companion object {
        // Matches digit-only text, a word repeated four or more times, five or more digits in a row,
        // or three or more whitespace characters in a row.
        val SPAM_REGEX = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /** The dialog for one book's (or one chapter's, or one paragraph's) comments, under the argument keys read below. */
        @JvmStatic
        fun newInstance(
            type: Int,
            bookId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int,
            isNight: Boolean,
            isInputShow: Boolean = false
        ): CommentFloatFragment = CommentFloatFragment().apply {
            // These keys must match the ones the lazy properties below read.
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
                putInt("chapter_code", chapterCode)
                putInt("index_of_paragraph", indexOfParagraph)
                putBoolean("is_night", isNight)
                putBoolean("is_input_show", isInputShow)
            }
        }
    }

    /**
     * Each argument is read on first use and falls back to 0 or false when there are no arguments,
     * so a fragment built without newInstance asks for book 0.
     */
    val mBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }

    val mType by lazy { arguments?.getInt("type", 0) ?: 0 }

    val mChapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }

    val mChapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }

    val mIndexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }

    private val mIsNight by lazy { arguments?.getBoolean("is_night", false) ?: false }

    val mIsInputShow by lazy { arguments?.getBoolean("is_input_show", false) ?: false }

    /**
     * Built once from the lazy arguments, so it is fixed for the fragment's life; the first access
     * to mViewModel creates it.
     */
    val requestCommentModel by lazy { CommentRequest(mBookId, mType, mChapterId, mIndexOfParagraph) }

    val mCommentViewModel: CommentSubmitViewModel by viewModels { AppViewModelFactory(2) }

    val mViewModel: CommentsViewModel by viewModels {
        CommentViewModelFactory(requestCommentModel)
    }
    val mController by lazy { CommentListController() }

    val gestureDetector: SimpleGestureDetector by lazy {
        SimpleGestureDetector(
            requireContext(),
            CommentGestureListener(this@CommentFloatFragment)
        )
    }

    /**
     * Assigned in setupViews before any result stream is subscribed, and every stream handler
     * calls it, so the subscriptions must stay after this assignment.
     */
    lateinit var loadMoreListener: LoadMoreScrollListener

    var bookDetailListener: BookDetailClickCallback? = null

    var welvaNoConfig: WelvaNoConfig? = null

    /** Told when a comment is posted (the reader refetches the paragraph counts). */
    fun setOnCommentSuccessListener(l: BookDetailClickCallback) { bookDetailListener = l }

    /** Told when a comment is deleted. */
    fun setOnCommentDeleteListener(l: WelvaNoConfig) { welvaNoConfig = l }

    lateinit var mStateHelper: StateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentBinding {
        val view = inflater.inflate(R.layout.comment_float_frag, container, false)
        return CommentBinding.bind(view)
    }

    /**
     * Outside-touch cancelling enabled here is turned off again in onStart, which runs later.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun setupViews() {
        // The error state retries through the view model, and so does a tap anywhere on the status
        // layout.
        val helper = StateHelper(binding!!.statusLayout)
        val emptyText = getString(R.string.there_is_nothing)
        helper.setEmpty(R.drawable.img_list_empty_state, emptyText)
        helper.setError("Something went wrong") {
            mViewModel.retry()
        }
        this.mStateHelper = helper
        binding!!.statusLayout.setOnClickListener {
            mViewModel.retry()
        }
        binding!!.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Posted to the root so the input box is shown after the view is laid out; onStart does
        // the same check.
        if (mIsInputShow) {
            binding!!.root.post {
                showInputBox()
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.commentList.layoutManager = layoutManager
        binding!!.commentList.adapter = mController.adapter
        // The third argument is passed as 0, and the list's own LinearLayoutManager is reused, so
        // the fallback is only used if none is set.
        loadMoreListener = LoadMoreScrollListener(this, binding!!.commentList.layoutManager ?: LinearLayoutManager(requireContext()), 0)
        binding!!.commentList.addOnScrollListener(loadMoreListener)
        binding!!.commentList.addOnItemTouchListener(FlingListener(this))
        binding!!.clickTip.setOnClickListener {
            runAfterLogin {
                showInputBox()
            }
        }
        binding!!.realInput.addTextChangedListener(CommentInputWatcher(this))

        val commentResult = mViewModel.commentsResult.hide()
            .observeOn(MainThreadScheduler.get())
            .doOnNext {
                // Any emission ends the pending load-more flag, whatever its state.
                loadMoreListener.setIsLoadMore(false)
                val data = it.data
                when (it.state) {
                    Success -> {
                        mStateHelper.showContent()
                        if (data != null) {
                            mController.setComments(data.list)
                            val size = mController.currentData?.size ?: 0
                            // Paging stops once the loaded count reaches the server total: with
                            // total 20 and 20 rows in the controller, no more pages are requested
                            // and the end footer is shown.
                            if (data.total <= size) {
                                loadMoreListener.setHasMoreData(false)
                                mController.showLoadMoreEnded()
                            }
                        }
                    }
                    is Empty -> {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        mController.showLoadMoreEnded()
                    }
                    is Failure -> {
                        // With no rows yet the status layout shows content rather than the error
                        // view, and the failure is reported only through the load-more footer.
                        if (mController.currentData.isNullOrEmpty()) {
                            mStateHelper.showContent()
                        }
                        mController.showLoadMoreFailed()
                    }
                    Loading -> mStateHelper.showLoading()
                    Complete -> mStateHelper.showContent()
                }
            }
            .subscribe()
        disposables.add(commentResult)

        val commentMoreResult = mViewModel.moreCommentsResult.hide()
            .observeOn(MainThreadScheduler.get())
            .doOnNext {
                loadMoreListener.setIsLoadMore(false)
                val data = it.data
                when (it.state) {
                    Success -> {
                        mStateHelper.showContent()
                        if (data != null) {
                            // The same handling as the first-page stream, except that rows are
                            // appended instead of replacing the list.
                            mController.addMoreComments(data.list)
                            val size = mController.currentData?.size ?: 0
                            if (data.total <= size) {
                                loadMoreListener.setHasMoreData(false)
                                mController.showLoadMoreEnded()
                            }
                        }
                    }
                    is Empty -> {
                        mStateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        mController.showLoadMoreEnded()
                    }
                    is Failure -> {
                        if (mController.currentData.isNullOrEmpty()) {
                            mStateHelper.showContent()
                        }
                        mController.showLoadMoreFailed()
                    }
                    Loading -> mStateHelper.showLoading()
                    Complete -> mStateHelper.showContent()
                }
            }
            .subscribe()
        disposables.add(commentMoreResult)

        val voteResult = mViewModel.voteResult.hide()
            .observeOn(MainThreadScheduler.get())
            .doOnNext {
                val comment = it.data
                val state = it.state
                if (state is Success) {
                    if (comment != null) {
                        // Rows are copied before the vote fields are changed, so the objects in
                        // the controller's current list are not mutated in place, and a new list
                        // is handed to setData.
                        val items = mController.currentData?.map { item -> item.copy() }
                        val list = items?.map { item ->
                            if (item.id == comment.id) {
                                item.voteType = comment.voteType
                                item.voteCount = comment.voteCount
                            }
                            item
                        }
                        mController.setData(list)
                    }
                } else if (state is Failure) {
                    // Failures become a localized message from the error description and code.
                    val message = errorToMessage(requireContext(), state.desc, state.code)
                    showToast(context, message)
                }
            }
            .subscribe()
        disposables.add(voteResult)

        val reportResult = mViewModel.reportResult.hide()
            .observeOn(MainThreadScheduler.get())
            .subscribe {
                val state = it.state
                if (state is Success) {
                    showToast(requireContext(), it.data?.message)
                } else if (state is Failure) {
                    val message = errorToMessage(requireContext(), state.desc, state.code)
                    showToast(context, message)
                }
            }
        disposables.add(reportResult)

        val deleteMessage = mViewModel.deleteResult.hide()
            .observeOn(MainThreadScheduler.get())
            .doOnNext {
                val deleted = it.data
                val state = it.state
                if (state is Success) {
                    if (deleted != null) {
                        val items = mController.currentData?.map { item -> item.copy() }
                        // The row whose id equals the first value of the deleted pair is dropped;
                        // the delete listener is told only when the server returns data.
                        val list = items?.filter { item -> item.id != deleted.first }
                        mController.setData(list)
                        welvaNoConfig?.onCommentDeleted(mChapterId, mIndexOfParagraph)
                    }
                } else if (state is Failure) {
                    val message = errorToMessage(requireContext(), state.desc, state.code)
                    showToast(context, message)
                }
            }
            .subscribe()
        disposables.add(deleteMessage)

        val result = mCommentViewModel.submitResult.hide()
            .observeOn(MainThreadScheduler.get())
            .doOnNext {
                // This runs for every submit emission, before dispatchResult: the button is
                // re-enabled, the input is cleared, and paging restarts from offset 0 with more
                // data allowed.
                binding!!.commentPost.isEnabled = true
                binding!!.realInput.text?.clear()
                val viewModel = mViewModel
                viewModel.offset = 0
                loadMoreListener.setHasMoreData(true)
                viewModel.requestComments()
            }
            .subscribe(this::dispatchResult)
        disposables.add(result)

        // throttleFirst keeps the first tap in each 400 ms window, so a quick double tap posts
        // once.
        val btnSubmitClicks = viewClicks(binding!!.commentPost)
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map { binding!!.realInput.text.toString().trim() }
            .filter {
                // Rejected text shows the rule message and is dropped before any request is made.
                if (SPAM_REGEX.matches(it)) {
                    showToast(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext {
                // Empty text passes the spam filter but is ignored here; the button stays disabled
                // until the submit stream emits.
                if (!it.isNullOrEmpty()) {
                    binding!!.commentPost.isEnabled = false
                    mCommentViewModel.submitComment(mType, mBookId, mChapterId, mIndexOfParagraph, it)
                }
            }
            .subscribe()
        disposables.add(btnSubmitClicks)

        mController.setEpoxyOnItemClickListener(CommentItemClickListener(this))
    }

    /**
     * A user id above 0 counts as signed in. Otherwise the login screen is started with request
     * code 2020, and the action is not kept here, so it does not run after signing in.
     */
    fun runAfterLogin(action: () -> Unit) {
        if (Injection.userId() > 0) {
            action()
        } else {
            val context = requireContext()
            startActivityForResult(LoginActivity.createIntent(context), 2020)
        }
    }

    fun addLike(comment: CommentModel) {
        runAfterLogin {
            // A copy is sent so the view model does not share the row object shown in the list.
            mViewModel.vote(comment.copy())
        }
    }

    fun showCommentReportDialog(commentId: Int) {
        runAfterLogin {
            val dialog = CommentReportDialog()
            dialog.setListener { reason ->
                mViewModel.reportComment(commentId, reason)
            }
            // Shown in the child fragment manager, so it belongs to this dialog rather than the
            // activity.
            dialog.show(childFragmentManager, null)
        }
    }

    /** The list's controller and view model, for the list's scroll and click listeners. */
    val commentListController: CommentListController get() = mController
    /**
     * Exposed for the scroll and click listener classes, which are given this fragment.
     */
    val commentViewModel: CommentsViewModel get() = mViewModel

    // The row actions the click listener runs once the user is signed in.
    fun addLikeAction(comment: CommentModel): () -> Unit = { addLike(comment) }
    /**
     * Each returns a closure, so no work is done until the click listener invokes it.
     */
    fun showCommentReportDialogAction(commentId: Int): () -> Unit = { showCommentReportDialog(commentId) }
    /**
     * Deletion is requested by the commentId field, while the delete stream removes rows by id.
     */
    fun deleteCommentAction(comment: CommentModel): () -> Unit = { mViewModel.deleteComment(comment.commentId) }

    /**
     * Swaps the tap hint for the real input and opens the keyboard on it; dispatchResult reverses
     * these steps after a successful post.
     */
    fun showInputBox() {
        binding!!.inputTipLayout.visibility = View.GONE
        binding!!.inputLayout.visibility = View.VISIBLE
        binding!!.realInput.requestFocus()
        toggleSoftInput(binding!!.realInput, true)
    }

    /**
     * Only Failure and Success do anything here; other states are ignored.
     */
    private fun dispatchResult(resource: ComponentResource<CommentPostResult>) {
        val state = resource.state
        if (state is Failure) {
            val message = errorToMessage(requireContext(), state.desc, state.code)
            showToast(context, message)
        } else if (state == Success) {
            // The post listener is told only when mType is 5.
            if (mType == 5) {
                bookDetailListener?.onCommentPosted(mChapterId, mIndexOfParagraph)
            }
            binding!!.realInput.clearFocus()
            binding!!.inputTipLayout.visibility = View.VISIBLE
            binding!!.inputLayout.visibility = View.GONE
            toggleSoftInput(binding!!.realInput, false)
            showToast(context, resources.getString(R.string.detail_comment_success))
            // An empty string is passed when the result carries no comment.
            val commentId = resource.data?.comment?.id ?: ""
            trackCommentPosted(commentId, mType.toString(), mBookId.toString(), mChapterId.toString(), mChapterCode)
        }
    }

    // Receives the details of a posted comment; performs no work.
    fun trackCommentPosted(commentId: String, commentType: String, bookId: String, chapterId: String?, chapterCode: Int) {
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog, so outside touches no longer cancel, and the window is sized
        // to fill the screen on every start.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                setLayout(MATCH_PARENT, MATCH_PARENT)
            }
        }
        // Repeated on each start, so the input box reopens when the dialog comes back to the
        // foreground.
        if (mIsInputShow) {
            binding!!.root.post {
                showInputBox()
            }
        }
    }

}
