package com.belvenix.app.ui.library

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.x_2
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

/**
 * Click handler shared by the library lists. Kind 0 serves the main shelf list, and any other kind
 * serves the book list of the open folder.
 */
class LibraryItemClickListener(
    val fragment: LibraryFragment,
    val kind: Int
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // A bookId of 0 marks a folder entry rather than a book.
                    val bookId = selectAdapter.data[position].bookShelf.bookId
                    if (bookId != 0) {
                        // While shelfList is visible a tap toggles selection instead of opening
                        // the item.
                        if (binding!!.shelfList.visibility == View.VISIBLE) {
                            selectAdapter.toggle(position)
                        } else {
                            val item = selectAdapter.data[position]
                            // Items in sections 3 and 6 show a warning toast and are never opened.
                            if (item.bookShelf.sectionId == 3 || item.bookShelf.sectionId == 6) {
                                ToastUtils.showToast(requireContext(), getString(R.string.library_warn_comic))
                            } else {
                                x_2.l(requireContext(), bookId, analyticsPageName = "library")
                            }
                        }
                    } else {
                        folderName = selectAdapter.data[position].bookShelf.folderName
                        if (binding!!.folderRv.isNotAtTop()) {
                            binding!!.folderRv.r0(0)
                        }
                        folderBooksAdapter.setNewData(selectAdapter.data[position].list)
                        folderBooksAdapter.folderName = this.folderName
                        cardItemTouchHelperCallback2.tag = selectAdapter.data[position].bookShelf.folderName
                        // The folder view is shown with selectMode set to the opposite of the
                        // current isSelectMode.
                        if (isSelectMode) {
                            updateSelectionUi(selectMode = false, isMainPage = false, resetSelection = false)
                        } else {
                            updateSelectionUi(selectMode = true, isMainPage = false, resetSelection = false)
                        }
                        binding!!.bgFolderView.isVisible = true
                    }
                }
            }
            else -> {
                with(fragment) {
                    if (requireBinding().shelfList.visibility == View.VISIBLE) {
                        folderBooksAdapter.toggle(position)
                    } else {
                        val child = folderBooksAdapter.data[position]
                        // Entries with bookId 0 ignore taps in the folder list.
                        if (child.bookShelf.bookId != 0) {
                            if (child.bookShelf.sectionId == 3 || child.bookShelf.sectionId == 6) {
                                ToastUtils.showToast(requireContext(), getString(R.string.library_warn_comic))
                            } else {
                                x_2.l(requireContext(), child.bookShelf.bookId, analyticsPageName = "library")
                            }
                        }
                    }
                }
            }
        }
    }
}
