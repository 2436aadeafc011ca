/*
 * Confirmation dialog for deleting selected history entries, built on a view-binding base class.
 * show() stores the caller's hint text, onViewCreated writes it into the layout and wires each
 * button to a DeleteDialogClickListener with its action code, and onResume sizes the window. If
 * listener is still null when delete is pressed, no deletion happens and the dialog just closes.
 */
package com.belvenix.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.LibraryDeleteDialogBinding
import com.belvenix.app.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.book.dao.CacheStore
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class HistoryDeleteDialog : BaseBindingDialogFragment<LibraryDeleteDialogBinding>() {
    var listener: CacheStore? = null
    private var title: String? = ""

    // The tag argument carries the hint text; the dialog itself is always shown under a fixed tag.
    override fun show(manager: FragmentManager, tag: String?) {
        this.title = tag
        super.show(manager, "history_delete_dialog")
    }

    override fun setupViews() { }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LibraryDeleteDialogBinding =
        LibraryDeleteDialogBinding.bind(inflater.inflate(R.layout.dialog_library_delete, parent, false))

    override fun onResume() {
        super.onResume()
        val width = requireContext().resources.displayMetrics.widthPixels
        // Width is 83% of the screen, e.g. 1080 px gives 896 px; height wraps the content.
        dialog?.window?.setLayout((width * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.dialogLibraryCheckBoxGroup.setOnClickListener(DeleteDialogClickListener(this, 0))
        b.dialogLibraryCancel.setOnClickListener(DeleteDialogClickListener(this, 1))
        b.dialogLibraryDelete.setOnClickListener(DeleteDialogClickListener(this, 2))
        b.dialogLibraryDeleteHint.text = title
    }

    /**
     * JvmName keeps this from clashing on the JVM with the setter generated for the public
     * listener property.
     */
    @JvmName("assignListener")
    fun setListener(listener: CacheStore?) {
        this.listener = listener
    }
}
