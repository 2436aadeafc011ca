/*
 * Dispatches a click to one of six actions by kind: a coroutine action, the more dialog, history,
 * select mode, search, or a recommend item callback. Kinds 0 to 4 cast owner to LibraryFragment
 * and any other kind casts it to LibraryRecommendItem. A mismatched owner and kind therefore
 * throws ClassCastException on click. Select mode entered by kind 3 is the counterpart of the
 * cancel menu item in LibraryFragmentListener.
 */
package com.belvenix.app.ui.library

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.belvenix.app.ui.history.HistoryActivity
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import com.belvenix.app.ui.search.SearchActivity
import app.binding.FolderSelectBinding as FragmentFolderSelectBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import kotlinx.coroutines.launch

/**
 * Click listener for the library screen; [kind] selects which action runs.
 */
class LibraryClickHandler(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as LibraryFragment
                // ensureViewAction runs in lifecycleScope, so it is cancelled if the fragment's
                // lifecycle is destroyed before it finishes.
                fragment.lifecycleScope.launch { fragment.ensureViewAction() }
            }
            1 -> {
                val fragment = owner as LibraryFragment
                // Counts marked shelf entries for the dialog. For example, three entries with two
                // marked give mark_count 2, and an empty list gives 0.
                var markCount = 0
                if (fragment.selectAdapter.data.isNotEmpty()) {
                    for (item in fragment.selectAdapter.data) {
                        if (item.bookShelf.isMarked) {
                            markCount++
                        }
                    }
                }
                val filter = fragment.viewModel.currentFilter
                val sort = fragment.viewModel.currentSort
                val libraryMoreDialog = LibraryMoreDialog()
                libraryMoreDialog.arguments = bundleOf(
                    "filter" to filter,
                    "sort" to sort,
                    "mark_count" to markCount
                )
                // Each action calls back into the fragment, except the download action, which only
                // dismisses the dialog.
                libraryMoreDialog.setOpenDownloadAction { libraryMoreDialog.dismiss() }
                libraryMoreDialog.setOpenUnlockedAction { fragment.openUnlocked(libraryMoreDialog) }
                libraryMoreDialog.setFilterAction { fragment.onFilterSelected(it) }
                libraryMoreDialog.setSortAction { fragment.onSortSelected(it) }
                libraryMoreDialog.setRemoveMarkAction { fragment.removeMarks() }
                libraryMoreDialog.show(fragment.childFragmentManager, "LibraryMoreDialog")
            }
            2 -> {
                val fragment = owner as LibraryFragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, HistoryActivity::class.java))
                SensorsAnalytics.mFbLogger.logEvent(null, "lib_history_click")
                SensorsAnalytics.mAnalytics.tracker.logEvent(null, "lib_history_click")
            }
            3 -> {
                val fragment = owner as LibraryFragment
                // Edit mode needs at least one entry and isFirstLoad set to true. If either check
                // fails, the toolbar and analytics are left untouched.
                if (fragment.selectAdapter.data.size == 0) {
                    return
                }
                if (!fragment.isFirstLoad) {
                    return
                }
                fragment.isFirstLoad = false
                fragment.viewModel.menuClickSubject.onNext(true)
                val shelfBinding = fragment.binding as FragmentFolderSelectBinding
                // Hides history, edit and more and shows cancel, the reverse of what the cancel
                // handler in LibraryFragmentListener does.
                shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                shelfBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                fragment.setSelectMode(true)
                // The folder is hidden only when its background is visible and the name field is
                // not focusable.
                if (shelfBinding.bgFolderView.visibility == View.VISIBLE && !shelfBinding.folderName.isFocusable) {
                    fragment.setFolderVisible(false, false, false)
                }
                SensorsAnalytics.mFbLogger.logEvent(null, "lib_edit_click")
                SensorsAnalytics.mAnalytics.tracker.logEvent(null, "lib_edit_click")
            }
            4 -> {
                val fragment = owner as LibraryFragment
                fragment.updateMenuVisibility()
                SearchActivity.start(fragment.requireContext())
            }
            else -> {
                val recommendItem = owner as LibraryRecommendItem
                // The safe call skips the click when onItemClick is null.
                recommendItem.onItemClick?.invoke(recommendItem.book, recommendItem.recommend)
            }
        }
    }
}
