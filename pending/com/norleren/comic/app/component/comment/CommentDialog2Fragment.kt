/*
 * Shows a bottom-anchored dialog for writing a comment on a book. The dialog copies the "type" and
 * "bookid" arguments into its view model. Submitting trims the text, rejects anything under 20
 * characters with a toast, then locks the input and submit button while the view model sends the
 * text. A live counter caps the text at 500 characters. The view model's result stream unlocks the
 * controls and closes the dialog only on success.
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
import android.widget.Toast
import com.norleren.comic.presentation.commentDialogKodeinModule
import com.norleren.comic.presentation.component.comment.CommentDialog2ViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import l.a.b.b.g.j_2
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c
import java.util.concurrent.TimeUnit

class CommentDialog2Fragment : BaseDialogFragment() {

    /**
     * Returns the layout that holds the close, submit, input and counter views bound below.
     */
    override fun g(): Int = R.layout.dialog_comment_edit

    override val kodein = Kodein.lazy {
        extend(f())
        import(commentDialogKodeinModule)
    }

    private val mViewModel: CommentDialog2ViewModel by instance()
    private val mViewClose: View by c.i(this, R.id.comment_edit_close)
    private val mViewSubmit: View by c.i(this, R.id.comment_edit_submit)
    private val mViewInput: EditText by c.i(this, R.id.comment_edit_input)
    private val mViewCount: TextView by c.i(this, R.id.comment_edit_count)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewInput.requestFocus()
        j_2.m0(mViewInput, true)


        // Bundle.getInt returns 0 for a missing key, so whenever arguments exist, type is set, and
        // it becomes 0 if "type" was not passed; the same holds for "bookid".
        arguments?.getInt("type")?.let { type ->
            mViewModel.type = type
        }


        arguments?.getInt("bookid")?.let { bookId ->
            mViewModel.bookId = bookId
        }

        mViewClose
            .clicks()
            .doOnNext { dismiss() }
            .autoDisposable(e())
            .subscribe()

        mViewSubmit
            .clicks()
            .throttleFirst(400, TimeUnit.MICROSECONDS)
            .map {
                // Trimming means spaces at either end don't count toward the 20-character minimum:
                // "  abc  " counts as 3.
                mViewInput.text.toString().trim()
            }
            .doOnNext { content ->
                if (content.length < 20) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.message_comment_input),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .filter { it.length >= 20 }
            .doOnNext {
                // Both controls stay disabled until the view model's result arrives, which
                // prevents a second submit while one is pending.
                mViewSubmit.isEnabled = false
                mViewInput.isEnabled = false
            }
            .autoDisposable(e())
            .subscribe { content -> mViewModel.doTransmitCommentReply(content) }

        mViewInput
            .afterTextChangeEvents()
            .doOnNext {
                // Shows the current length, for example "37/500".
                mViewCount.text = "%s/500".format(it.editable?.length ?: 0)
            }
            .filter {
                (it.editable?.length ?: 0) > 500
            }
            .doOnNext {
                mViewCount.text = "500/500"
                // Deleting from the Editable fires another after-change event, so a paste that
                // makes 520 characters is cut to 500 and then re-counted as "500/500".
                it.editable?.let { editable -> editable.delete(500, editable.length) }
            }
            .autoDisposable(e())
            .subscribe()

        // Results are moved to the main thread because the handlers below change views.
        mViewModel.result()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewSubmit.isEnabled = true
                mViewInput.isEnabled = true
            }
            .autoDisposable(e())
            .subscribe {
                // On false the dialog stays open with the controls re-enabled, so the user can
                // edit and submit again.
                when (it) {
                    true -> {
                        dismiss()
                    }
                }
            }
        // 请求焦点
        mViewInput.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Back can dismiss the dialog, but the touch-outside setting made in onCreateView keeps
        // taps outside it from closing it.
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested before the dialog's content is set, which window features require.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each time the fragment starts, the window is made full width with wrapped height, a
     * transparent background and bottom gravity, and focus returns to the input.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        mViewInput.requestFocus()
        j_2.m0(mViewInput, true)
    }
}
