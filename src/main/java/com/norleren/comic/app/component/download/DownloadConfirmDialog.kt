/*
 * Shows a two-button download confirmation that is configured through fluent setters, each
 * returning the same instance so calls can be chained before showDialog. The values are kept in
 * private fields and applied in onViewCreated; a null title, message or confirm text falls back to
 * a string resource. Each button runs its own listener, when one is set, and then dismisses.
 */
package com.norleren.comic.app.component.download

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotterknife.bindView as view
import app.core.ui.dp
import dmw.mangacat.app.R

class DownloadConfirmDialog : DialogFragment() {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var confirmText: String? = null
    private val titleView: TextView by view(R.id.download_confirm_title)
    private val messageView: TextView by view(R.id.download_confirm_message)
    private val cancelView: TextView by view(R.id.download_confirm_cancel)
    private val confirmView: TextView by view(R.id.download_confirm_confirm)

    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    fun setTitle(title: CharSequence): DownloadConfirmDialog {
        this.title = title
        return this
    }

    fun setMessage(message: CharSequence): DownloadConfirmDialog {
        this.message = message
        return this
    }

    fun setConfirmButton(
        text: String,
        listener: View.OnClickListener?
    ): DownloadConfirmDialog {
        confirmText = text
        confirmListener = listener
        return this
    }

    /**
     * The text argument is not stored; only the listener is kept, so the cancel button shows the
     * text from its layout.
     */
    fun setCancelButton(
        text: String,
        listener: View.OnClickListener?
    ): DownloadConfirmDialog {
        cancelListener = listener
        return this
    }

    override fun onResume() {
        super.onResume()
        // This runs after the dialog window exists, which fixes the width at 280dp and lets the
        // height wrap.
        dialog?.window?.setLayout(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The context is non-null at this point, so the safe calls do not blank the fallbacks in
        // normal use.
        titleView.text = title ?: context?.getString(R.string.hint)
        messageView.text = message ?: context?.getString(R.string.download_confirm)
        confirmView.text = confirmText ?: context?.getString(R.string.confirm)

        // Cancel and confirm follow the same order: listener first, then dismiss.
        cancelView.setOnClickListener {
            cancelListener?.onClick(it)
            dismiss()
        }
        confirmView.setOnClickListener {
            confirmListener?.onClick(it)
            dismiss()
        }
    }

    fun showDialog(fm: FragmentManager) {
        // This tag is shared with DownloadAlertDialog, so a tag lookup may return either dialog.
        show(fm, "download_confirm")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.TranslucentDialog).apply {
            // An outside tap dismisses the dialog without calling cancelListener; only the cancel
            // button triggers it.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_download_confirm, container, false)
    }
}
