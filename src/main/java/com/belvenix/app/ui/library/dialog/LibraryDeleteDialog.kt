/*
 * Asks the user to confirm a library deletion, with a checkbox whose state is handed to onDelete.
 * show stores its second argument as the hint text rather than as a tag, and always registers the
 * dialog under a fixed tag. onViewCreated later puts that text into the hint view, so show must
 * run before the view is built.
 */
package com.belvenix.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.LibraryDeleteDialogBinding
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class LibraryDeleteDialog : BaseBindingDialogFragment<LibraryDeleteDialogBinding>() {

    private var message: String? = ""
    var onDelete: (isDeleteChapter: Boolean) -> Unit = {}

    override fun show(manager: FragmentManager, message: String?) {
        this.message = message
        super.show(manager, "welfare_dialog")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryDeleteDialogBinding {
        return LibraryDeleteDialogBinding.bind(
            inflater.inflate(R.layout.dialog_library_delete, container, false)
        )
    }

    override fun setupViews() {
        // 空实现
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Width is 83% of the screen width, truncated: a 1080 px screen gives 896 px.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the checkbox row flips the checkbox.
        binding!!.dialogLibraryCheckBoxGroup.setOnClickListener {
            binding?.dialogLibraryCheckBox?.apply { isChecked = !isChecked }
        }
        binding!!.dialogLibraryCancel.setOnClickListener { dismiss() }
        binding!!.dialogLibraryDelete.setOnClickListener {
            // The callback runs before dismiss and receives false if the binding is already gone.
            onDelete(binding?.dialogLibraryCheckBox?.isChecked ?: false)
            dismiss()
        }
        binding!!.dialogLibraryDeleteHint.text = message
    }
}
