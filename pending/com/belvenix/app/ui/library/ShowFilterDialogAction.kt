/*
 * Opens the filter dialog seeded with the presenter's current filter type. Its selection comes
 * back through FilterSelectedAction, which stores the new type and refreshes the presenter.
 */
package com.belvenix.app.ui.library

import androidx.core.os.bundleOf
import com.belvenix.app.ui.library.dialog.LibraryFilterDialog

/**
 * 显示书籍筛选弹窗
 */
internal class ShowFilterDialogAction(
    private val fragment: LibraryFragment,
) : () -> Unit {

    override fun invoke() {
        // The value is read when the action runs, so the dialog receives the filter type in effect
        // at that moment.
        val filterType = fragment.presenter().filterType

        LibraryFilterDialog().also {
            it.arguments = bundleOf(
                "filter_type" to filterType
            )
            it.onSelected = FilterSelectedAction(fragment)
        }.show(
            fragment.childFragmentManager, "LibraryFilterDialog"
        )
    }
}
