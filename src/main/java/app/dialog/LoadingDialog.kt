/*
 * Cancelable full-screen loading dialog that shows a text message. A message stored before the
 * dialog is created is applied on show(), while setProgress also updates the visible text once the
 * view exists.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import dmw.mangacat.app.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private var message: String? = null
    private lateinit var mTextView: TextView

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Only stores the text; it appears on the next show(), not on a dialog that is already
     * visible.
     */
    fun setMessage(message: String) {
        this.message = message
    }

    /** Shows the share of the work done so far (0-100) as the dialog's text. */
    fun setProgress(percent: Int) {
        setMessage("$percent%")
        // The isInitialized check skips the view update before onCreate has run. For example,
        // setProgress(40) early only stores "40%" for show() to apply.
        if (::mTextView.isInitialized) mTextView.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        mTextView = findViewById<TextView>(R.id.dialog_loading_text)!!
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first show, so mTextView is assigned before this line.
        message?.let {
            mTextView.text = it
        }
    }
}
