/*
 * A bottom-sheet menu of library actions. It labels the current filter, sort and mark count, which
 * it reads from the arguments. It then gives each row a LibraryMoreClickListener with its own
 * index from 0 to 5, and each one keeps a reference to this dialog. The host must set the callback
 * properties before a row is tapped. The filter and sort setters do not store the caller's action
 * directly: they wrap it in code that opens a nested picker dialog, which returns the chosen
 * value.
 */
package com.belvenix.app.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import app.binding.LibraryFilterBinding

import dmw.mangacat.app.R

class LibraryMoreDialog : DialogFragment() {

    /**
     * This is lazy, so the layout is inflated with no parent on first access, and onCreateView
     * returns that same root from then on.
     */
    private val mBinding by lazy { LibraryFilterBinding.bind(layoutInflater.inflate(R.layout.lib_more_layout, null, false)) }
    /**
     * The filter code defaults to 0. In onViewCreated, only the value 1 selects the updated-today
     * label, and any other value shows the all label.
     */
    private val filter: Int by lazy { arguments?.getInt("filter", 0) ?: 0 }
    /**
     * The sort code defaults to 10. The value 11 selects recent reading, 12 selects time updated,
     * and any other value, 10 included, shows the default label.
     */
    private val sort: Int by lazy { arguments?.getInt("sort", 10) ?: 10 }
    private val markCount: Int by lazy { arguments?.getInt("mark_count", 0) ?: 0 }
    /**
     * Every callback starts as a no-op, so tapping a row whose action was never set does nothing.
     */
    var onOpenDownLoad: () -> Unit = {}
    var onOpenUnlocked: () -> Unit = {}
    var onFilter: () -> Unit = {}
    var onSort: () -> Unit = {}
    var onRemoveMark: () -> Unit = {}

    fun setOpenDownloadAction(action: () -> Unit) { onOpenDownLoad = action }
    fun setOpenUnlockedAction(action: () -> Unit) { onOpenUnlocked = action }
    fun setRemoveMarkAction(action: () -> Unit) { onRemoveMark = action }
    /** The filter row opens the filter dialog on the current filter; the chosen one goes to [action]. */
    fun setFilterAction(action: (Int) -> Unit) {
        // The current filter goes out under the key filter_type. The picker is shown on
        // parentFragmentManager when the row is tapped, so this dialog must still be attached at
        // that moment.
        onFilter = { LibraryFilterDialog().apply { arguments = bundleOf("filter_type" to filter); onFilterType = action }.show(parentFragmentManager, null) }
    }
    /** The sort row opens the sort dialog on the current sort; the chosen one goes to [action]. */
    fun setSortAction(action: (Int) -> Unit) {
        // The key SORT_type matches the one LibrarySortDialog reads, so the picker opens with the
        // current sort checked.
        onSort = { LibrarySortDialog().apply { arguments = bundleOf("SORT_type" to sort); onSortType = action }.show(parentFragmentManager, null) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the BottomDialog theme, and a tap outside the sheet dismisses it.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = mBinding.root

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the window exists. The transparent backgrounds let the layout's
        // own shape show, and the window spans the full width at its content height, pinned to the
        // bottom edge.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.libFilterTypeTv.text = if (filter == 1) getString(R.string.library_filter_updated_today) else getString(R.string.library_filter_all)
        mBinding.libSortTypeTv.text = when (sort) {
            11 -> getString(R.string.library_sort_recent_reading)
            12 -> getString(R.string.library_sort_time_updated)
            else -> getString(R.string.library_sort_default)
        }
        // The remove-mark row is hidden when markCount is 0 or less. Its text is singular only for
        // exactly 1, so a count of 3 shows the plural string.
        mBinding.libRemoveMarkWrap.visibility = if (markCount > 0) View.VISIBLE else View.GONE
        mBinding.libRemoveMarkTv.text = getString(if (markCount == 1) R.string.library_remove_mark else R.string.library_remove_marks)

        mBinding.libDownloadListWrap.setOnClickListener(LibraryMoreClickListener(this, 0))
        mBinding.libMyUnlocked.setOnClickListener(LibraryMoreClickListener(this, 1))
        mBinding.libFilterWrap.setOnClickListener(LibraryMoreClickListener(this, 2))
        mBinding.libSortWrap.setOnClickListener(LibraryMoreClickListener(this, 3))
        // The download arrow gets index 4, which is separate from the download row's index 0.
        mBinding.libDownloadListArrowDown.setOnClickListener(LibraryMoreClickListener(this, 4))
        mBinding.libRemoveMarkWrap.setOnClickListener(LibraryMoreClickListener(this, 5))
    }
}
