/*
 * Shows a share sheet pinned to the bottom of the screen. Its title, description ("des"), image
 * URL ("img_url") and link are read lazily from the fragment arguments. Each of its three buttons
 * gets a ShareClickListener of type 0, 1 or 2, which reads those values back and decides how to
 * share. The dialog ignores back presses and outside touches, so it closes only through one of
 * those buttons. The loading dialog shown during image downloads belongs to this fragment and is
 * dismissed when its view is destroyed.
 */
package com.belvenix.app.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.ShareDialogBinding
import app.dialog.LoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class ShareDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView. onViewCreated dereferences it with !!, so it must be assigned first.
     */
    var binding: ShareDialogBinding? = null

    /**
     * Created on first use. onDestroyView reads it to dismiss it, which creates it if no image
     * share ever did.
     */
    val loadingDialog: LoadingDialog by lazy {
        // LoadingDialog applies the same full-screen loading theme itself.
        LoadingDialog(requireContext())
    }

    /**
     * Missing title and link become empty strings, while desc and imgUrl stay nullable. All four
     * are read once and cached on first access.
     */
    val title: String by lazy {
        arguments?.getString("title") ?: ""
    }
    val desc: String? by lazy {
        arguments?.getString("des")
    }
    val imgUrl: String? by lazy {
        arguments?.getString("img_url")
    }
    val link: String by lazy {
        arguments?.getString("link") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {
            // With both flags off, only the buttons can close the sheet.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ShareDialogBinding.bind(inflater.inflate(R.layout.dialog_share_layout, container, false)).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is started, so layout changes go here rather than in
        // onCreateDialog. The sheet is stretched to full width and sized to its content at the
        // bottom.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            btnFb.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 0))
            btnOthers.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 1))
            cancelButton.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 2))
        }
    }
}
