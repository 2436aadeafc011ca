/*
 * Shows a single-button download alert whose title, message, button text and click listener are
 * public fields set by the caller before showDialog. onViewCreated copies these fields into the
 * bound views and uses string resources for any that are null. Tapping confirm runs the listener
 * and then dismisses.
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

class DownloadAlertDialog : DialogFragment() {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var confirmText: String? = null
    private val titleView: TextView by view(R.id.download_alert_title)
    private val messageView: TextView by view(R.id.download_alert_message)
    private val confirmView: TextView by view(R.id.download_alert_confirm)

    var clickListener: View.OnClickListener? = null

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is showing, so the size is set here: 280dp wide,
        // with the height wrapping the content.
        dialog?.window?.setLayout(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = title ?: getString(R.string.hint)
        messageView.text = message ?: getString(R.string.download_confirm)
        confirmView.text = confirmText ?: getString(R.string.confirm)

        confirmView.setOnClickListener {
            // The listener runs before dismiss, so it still sees the fragment attached.
            clickListener?.onClick(it)
            dismiss()
        }
    }

    fun showDialog(fm: FragmentManager) {
        // This tag is also used by DownloadConfirmDialog, so a tag lookup cannot tell the two
        // apart.
        show(fm, "download_confirm")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.TranslucentDialog).apply {
            // A tap outside closes the dialog without calling clickListener.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_download_alert, container, false)
    }
}
