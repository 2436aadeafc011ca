/*
 * Lets a user write a comment on a book and, for type 1, also rate it, inside a dialog anchored to
 * the bottom of the screen. Submit taps go through an Rx chain that trims the text and rejects
 * spam-shaped input. The chain then either posts the comment directly or submits a changed rating
 * through the score view and posts the comment from its callback. updateSubmitState sets the
 * submit button's enabled flag and alpha, and the submit chain reads that alpha to choose between
 * pulsing a view and sending. Post results re-enable input, then either show an error or notify
 * listener and dismiss.
 */
package com.belvenix.app.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import state.ErrorState2 as ErrorState
import base.SuccessState
import app.binding.CommentEditBinding
import com.belvenix.app.DefaultViewModelFactory
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.domain.comment.PostCommentResult
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import app.model.Score
import scheduler.SchedulerProvider
import app.book.dao.AppUtils
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class CommentDialogFragment : DialogFragment() {

    /**
     * Created lazily and scoped to this fragment; its resultSubject carries every post result
     * handled in onViewCreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(2)).get(CommentSubmitViewModel::class.java)
    }

    private val mScoreViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(4)).get(ScoreViewModel::class.java)
    }

    /**
     * Lazy, so the read happens after arguments are set; a missing key falls back to type 1, or 0
     * for the ids.
     */
    private val type: Int by lazy { arguments?.getInt("type", 1) ?: 1 }
    private val mBookId: Int by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val mChapterId: Int by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    private val mChapterCode: Int by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }
    private val mIndexOfParagraph: Int by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }

    /**
     * Assigned in onCreateView; onStart and every stream use it, so nothing may touch it before
     * the view exists.
     */
    lateinit var mBinding: CommentEditBinding
    /**
     * Stored score target, 0 until a successful score result with data arrives; compared with the
     * rating bar to tell whether the rating changed.
     */
    private var score = 0
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = CommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable if the view is recreated.
        compositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so full width, wrapped height and bottom gravity are
        // applied here on each start.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        mBinding.commentEditInput.requestFocus()
        ToastUtils.toggleSoftInput(mBinding.commentEditInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.commentEditClose.clicks()
            .doOnNext { dismiss() }
            .subscribe()

        // Taps within 400 ms of an accepted tap are dropped, so a double tap cannot post twice.
        mBinding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .map { mBinding.commentEditInput.text.toString().trim() }
            .filter {
                // Matching text only shows the rule toast; the button stays enabled.
                if (SPAM_PATTERN.matches(it)) {
                    ToastUtils.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext { comment ->
                val targetScore = mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt()
                // On this rating path, alpha below 1 means the trimmed text was empty when
                // updateSubmitState last ran, so the input pulses and nothing is sent.
                if (targetScore != score) {//提交评分
                    if (mBinding.commentEditSubmit.alpha != 1f) {
                        // Scales the view up 8% and back twice over 500 ms; return@doOnNext skips
                        // the submit.
                        val viewChange = ObjectAnimator.ofPropertyValuesHolder(mBinding.commentEditInput,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f))
                        viewChange.duration = 500
                        viewChange.interpolator = LinearInterpolator()
                        viewChange.start()
                        return@doOnNext
                    }
                    mBinding.commentEditSubmit.isEnabled = false
                    mBinding.commentEditInput.isEnabled = false
                    // The comment is posted from the score view's submit callback, after the
                    // rating; each tap replaces the callback.
                    mBinding.scoreView.setOnSubmitListener {
                        mViewModel.submitComment(type, mBookId, mChapterId, mIndexOfParagraph, comment)
                    }
                    mBinding.scoreView.submit()
                } else {//提交评论
                    // Example: type 1, score 0, rating 0, text "nice" gives alpha 0.3, so the star
                    // view pulses and nothing is posted; with a stored score, the input pulses
                    // instead, which happens when the text is empty.
                    if (mBinding.commentEditSubmit.alpha != 1f) {
                        val viewAnimator =
                            if (score == 0) mBinding.scoreView.getStarView()
                            else mBinding.commentEditInput
                        val viewChange = ObjectAnimator.ofPropertyValuesHolder(viewAnimator,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f))
                        viewChange.duration = 500
                        viewChange.interpolator = LinearInterpolator()
                        viewChange.start()
                        return@doOnNext
                    }
                    mBinding.commentEditSubmit.isEnabled = false
                    mBinding.commentEditInput.isEnabled = false
                    mViewModel.submitComment(type, mBookId, mChapterId, mIndexOfParagraph, comment)
                }

            }
            .subscribe()

        mBinding.commentEditInput
            .afterTextChangeEvents()
            .doOnNext {
                // The counter uses the raw, untrimmed length.
                mBinding.countView.text = (it.editable?.length ?: 0).toString()
                mBinding.countView.setTextColor(resources.getColor(if ((it.editable?.length ?: 0) > 0) R.color.colorAccent else R.color.color_666666))
                updateSubmitState()
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext {
                // The delete fires another text event, now with length 500, which refreshes the
                // counter and the gate.
                mBinding.countView.text = "500"
                it.editable?.apply { delete(500, length) }
            }
            .subscribe()

        // Results are handled on the main thread.
        val result = mViewModel.resultSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                // Runs for errors as well as successes, so the user can edit and retry after a
                // failure.
                mBinding.commentEditSubmit.isEnabled = true
                mBinding.commentEditInput.isEnabled = true
            }
            .subscribe {
                when (val state = it.state) {
                    is ErrorState -> {
                        val hintContext = requireContext()
                        ToastUtils.showToast(context, AppUtils.getErrorHint(hintContext, state.message, state.code))
                    }
                    SuccessState -> {
                        // Only types 5 and 1 report the chapter and paragraph to listener.
                        if (type == 5 || type == 1) {
                            listener?.onItemRangeChanged(mChapterId, mIndexOfParagraph)
                        }
                        ToastUtils.showToast(context, resources.getString(R.string.detail_comment_success))
                        if (mBinding.scoreView.binding.storyDevelopmentRating.rating > 0.0) {
                            mBinding.scoreView.binding.storyDevelopmentRating.rating
                        }
                        if (mChapterId > 0) {
                            mChapterId.toString()
                        }
                        if (mChapterCode > 0) {
                            mChapterCode
                        }
                        val commentId = (it.data as PostCommentResult?)?.comment?.commentId ?: ""
                        type.toString()
                        mBookId.toString()
                        // Only success dismisses; errors leave the dialog open.
                        dismiss()
                    }
                }
            }
        compositeDisposable.add(result)

        // Only type 1 wires the score view and refreshes the gate on rating changes; other types
        // always take the first branch of updateSubmitState.
        if (type == 1) {
            mBinding.scoreView.setBookId(mBookId)
            mBinding.scoreView.submitAutoGone = false
            mBinding.scoreView.setViewModel(mScoreViewModel)
            mBinding.scoreView.setOnScoreChangeListener { _, target ->
                updateSubmitState()
            }
        }

        // Subscribed for every type; only a successful result with non-null data moves score.
        compositeDisposable.add(
            mScoreViewModel.observeScore()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    if (it.state == SuccessState) {
                        val scoreResult = it.data as Score?
                        if (scoreResult != null) {
                            score = scoreResult.scoreInfo.target
                            updateSubmitState()
                        }
                    }
                }
                .subscribe()
        )

    }

    private fun updateSubmitState() {
        // With a stored score, or for any type but 1, the button is always enabled and dimmed only
        // by empty text.
        if (score != 0 || type != 1) {
            mBinding.commentEditSubmit.isEnabled = true
            mBinding.commentEditSubmit.alpha = if ((mBinding.commentEditInput.text?.trim()?.length ?: 0) == 0) 0.3f else 1f
            return
        }
        // Type 1 with score 0: empty text and rating 0 gives disabled at alpha 1; empty text and
        // rating 4 gives enabled at 0.3; text and rating 4 gives alpha 1.
        mBinding.commentEditSubmit.isEnabled =
            mBinding.commentEditInput.text?.trim()?.isNotEmpty() == true || mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() != score
        // Dimmed when exactly one of comment text and changed rating is given
        mBinding.commentEditSubmit.alpha =
            if (((mBinding.commentEditInput.text?.trim()?.length ?: 0) == 0 && mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() != score) ||
                ((mBinding.commentEditInput.text?.trim()?.length ?: 0) > 0 && mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() == score)) 0.3f else 1f
    }

    /**
     * Set by the host; it gets onItemRangeChanged after a successful post of type 1 or 5.
     */
    var listener: BookDetailItemClickListener? = null

    /** The book page's name for [listener] (told on a posted comment). */
    var onCommentSuccessListener: BookDetailItemClickListener? by this::listener

    companion object {
        /** The editor for a comment of [type] on the book [bookId] (chapter/paragraph when given), under the keys it reads. */
        @JvmStatic
        fun newInstance(type: Int, bookId: Int, chapterId: Int = 0, chapterCode: Int = 0, indexOfParagraph: Int = 0) =
            CommentDialogFragment().apply {
                // These keys must match the lazy reads above.
                arguments = Bundle().apply {
                    putInt("type", type); putInt("book_id", bookId); putInt("chapter_id", chapterId)
                    putInt("chapter_code", chapterCode); putInt("index_of_paragraph", indexOfParagraph)
                }
            }

        /**
         * Matched in full against the trimmed text. It catches text made only of digits, a chunk
         * repeated four or more times in a row such as "okokokok", and text starting with five
         * digits such as "12345 hi". It also catches three whitespace characters in a row.
         */
        private val SPAM_PATTERN = "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()
    }
}
