/*
 * A single-choice sort picker. It checks the radio button that matches the sort code passed in its
 * arguments, and only then hands later changes to LibraryOptionCheckedListener with kind 1.
 * Callers receive the chosen code through onSortType.
 */
package com.belvenix.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.binding.LibrarySortDialogBinding

import com.belvenix.app.BaseBindingDialogFragment

import dmw.mangacat.app.R

class LibrarySortDialog : BaseBindingDialogFragment<LibrarySortDialogBinding>() {

    /**
     * Read from the same key and with the same default of 10 that LibraryMoreDialog uses when it
     * opens this dialog.
     */
    private val sortType: Int by lazy { arguments?.getInt("SORT_type", 10) ?: 10 }
    var onSortType: (sortType: Int) -> Unit = {}

    /**
     * The caller's tag is ignored, and the dialog is always added under the fixed tag
     * LibrarySortDialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, "LibrarySortDialog")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LibrarySortDialogBinding.bind(inflater.inflate(R.layout.dialog_library_sort, container, false))

    override fun onResume() {
        super.onResume()
        // The width is set in onResume, after the window exists.
        val displayMetrics = requireContext().resources.displayMetrics
        // the dialog takes 64% of the screen width
        dialog?.window?.setLayout((displayMetrics.widthPixels * (1 - 0.36)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial check happens before the listener is attached, so preselecting the current
        // sort does not report a change.
        when (sortType) {
            11 -> binding!!.sortGroup.check(R.id.dialog_library_more_recent_reading)
            12 -> binding!!.sortGroup.check(R.id.dialog_library_more_time_updated)
            else -> binding!!.sortGroup.check(R.id.dialog_library_more_default)
        }
        binding!!.sortGroup.setOnCheckedChangeListener(LibraryOptionCheckedListener(this, 1))
    }
}
