/*
 * Opens the sort dialog seeded with the presenter's current sort type. Its selection comes back
 * through SortSelectedAction, which stores the new type and refreshes the presenter.
 */
package com.belvenix.app.ui.library

import androidx.core.os.bundleOf
import com.belvenix.app.ui.library.dialog.LibrarySortDialog

/**
 * 显示书籍排序弹窗
 */
internal class ShowSortDialogAction(
    private val fragment: LibraryFragment,
) : () -> Unit {

    override fun invoke() {
        // The value is read when the action runs, so the dialog receives the sort type in effect
        // at that moment.
        val sortType = fragment.presenter().sortType

        LibrarySortDialog().also {
            it.arguments = bundleOf(
                "SORT_type" to sortType
            )
            it.onSelected = SortSelectedAction(fragment)
        }.show(
            fragment.childFragmentManager, "LibraryFilterDialog"
        )
    }
}
