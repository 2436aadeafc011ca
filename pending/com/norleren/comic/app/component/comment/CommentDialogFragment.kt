/*
 * Bottom-anchored dialog for writing a comment on a book. The text box gets focus and the keyboard
 * on open, and a counter tracks the length against a 500-character cap. Submit sends the trimmed
 * text through CommentDialogViewModel. The view model's type, bookId and chapterId are filled from
 * the fragment arguments in onViewCreated, before any click subscription is set up, so sendComment
 * sees them already set. Submitting disables the input and the button; when the view model's
 * result stream emits on the main thread, they are re-enabled and the dialog is dismissed.
 */
package com.norleren.comic.app.component.comment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.norleren.comic.presentation.component.comment.CommentDialogViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class CommentDialogFragment : BaseDialogFragment() {

    /**
     * Child container that inherits the parent bindings and adds commentDialogKodeinModule;
     * Kodein.lazy defers building it until the first lookup, such as mViewModel.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(commentDialogKodeinModule)
    }

    override val layoutId: Int = R.layout.dialog_comment_edit

    private val mViewModel: CommentDialogViewModel by instance()

    private val mViewClose: View by bindView(R.id.comment_edit_close)

    private val mViewSubmit: View by bindView(R.id.comment_edit_submit)

    private val mViewInput: EditText by bindView(R.id.comment_edit_input)

    private val mViewCount: TextView by bindView(R.id.comment_edit_count)

    companion object {

        @JvmStatic
        fun newInstance(bookId: Int): CommentDialogFragment = CommentDialogFragment().apply {

            arguments = Bundle().apply {

                putInt("type", 1)

                putInt("bookid", bookId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        mViewInput.requestFocus()

        mViewInput.showKeyBoad(true)

        arguments?.run {

            mViewModel.type = getInt("type")

            mViewModel.bookId = getInt("bookid")

            mViewModel.chapterId = getInt("chapterId")
        }

        mViewClose.clicks()
                .doOnNext { dismiss() }
                .autoDisposable(scopeProvider)
                .subscribe()

        mViewSubmit.clicks()
                .throttleFirst(400, TimeUnit.MICROSECONDS)
                .map { mViewInput.text.toString().trim() }
                .doOnNext {
                    // Example: "  nice  " trims to 4 characters, so the toast appears and the
                    // filter below drops it without sending anything.
                    if (it.length < 20) {
                        ToastUtils.showToast(requireContext(), requireContext().getString(R.string.message_comment_input))
                    }
                }
                .filter { it.length >= 20 }
                .doOnNext {
                    // Locks both views so a second tap cannot send the same text while a request
                    // is pending; only an emission from result() unlocks them.
                    mViewSubmit.isEnabled = false
                    mViewInput.isEnabled = false
                }
                .autoDisposable(scopeProvider)
                .subscribe { mViewModel.sendComment(it) }

        mViewInput.afterTextChangeEvents()
                .doOnNext { mViewCount.text = "%s/500".format(it.editable?.length ?: 0) }
                .filter { it.editable?.length ?: 0 > 500 }
                .doOnNext {
                    mViewCount.text = "500/500"
                    it.editable?.let { it.delete(500, it.length) }
                }
                .autoDisposable(scopeProvider)
                .subscribe()

        // Re-enables the views before dismissing; observeOn moves this work to the main thread,
        // since the view model's stream may emit on another thread.
        mViewModel.result()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mViewSubmit.isEnabled = true
                    mViewInput.isEnabled = true
                }
                .autoDisposable(scopeProvider)
                .subscribe { dismiss() }

        mViewInput.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // No dialog exists yet at this point, so onCreateDialog applies the gravity, flags and soft
        // input mode, and onStart the layout and background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setGravity(Gravity.BOTTOM)

        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // The back key still closes the dialog, while onCreateView separately stops taps outside
        // it from cancelling.
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply {
                window?.setGravity(Gravity.BOTTOM)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

    /**
     * The dialog already exists here, and requestWindowFeature must run before its content view is
     * set, so these calls cannot move later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 去除dialogfragment标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 点击外部无法取消对话框
        dialog?.setCanceledOnTouchOutside(false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {

        super.onStart()
        // Runs after super.onStart has shown the dialog, so the full-width, wrap-height size
        // applies to the shown window. The transparent background removes the default window
        // frame, leaving only the layout's own drawing visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
