/*
 * Routes taps on library rows, with kind 0 for the top-level shelf and any other value for the
 * books inside an opened folder. Both branches read the fragment's selection state: while
 * selectGroup is visible, a tap on a book toggles it in the adapter the tap came through.
 * Otherwise the book opens ReaderActivity, unless its sectionId is 3 or 6, which shows a warning
 * toast instead. On the shelf, a row with bookId 0 opens the folder overlay and fills
 * mFolderBooksAdapter with that row's list.
 */
package com.belvenix.app.ui.library

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belvenix.app.ui.reader.ReaderActivity
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class LibraryItemClickListener(
    val fragment: LibraryFragment,
    val kind: Int
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val bookId = mAdapter.data[position].bookShelf.bookId
                    // A bookId of 0 marks a folder row, so it opens the folder overlay rather than
                    // a book, even while selection is active.
                    if (bookId != 0) {
                        // While selectGroup is visible a tap toggles selection instead of opening
                        // the item.
                        if (binding!!.selectGroup.visibility == View.VISIBLE) {
                            mAdapter.toggle(position)
                        } else {
                            val item = mAdapter.data[position]
                            // Books with sectionId 3 or 6 are refused with a toast instead of
                            // being launched.
                            if (item.bookShelf.sectionId == 3 || item.bookShelf.sectionId == 6) {
                                ToastUtils.showToast(requireContext(), getString(R.string.library_warn_comic))
                            } else {
                                ReaderActivity.launch(requireContext(), bookId, analyticsViewId = "library")
                            }
                        }
                    } else {
                        // The folder name is stored on the fragment before the folder adapter
                        // copies it, so the fragment, the adapter and the touch callback's tag all
                        // hold the same name.
                        folderName = mAdapter.data[position].bookShelf.folderName
                        // The list is reset to the top so that a folder scrolled earlier does not
                        // leave the newly opened one showing mid-list.
                        if (LibraryFragment.isNotAtTop(binding!!.folderRv)) {
                            binding!!.folderRv.scrollToPosition(0)
                        }
                        mFolderBooksAdapter.setNewData(mAdapter.data[position].list)
                        mFolderBooksAdapter.folderName = this.folderName
                        // If folderTouchCallback is null, the tag update is skipped.
                        folderTouchCallback?.tag = mAdapter.data[position].bookShelf.folderName
                        // The folder view is shown with its name folded, or open to renaming in
                        // select mode.
                        if (isSelectMode) {
                            updateFolderNameViews(false, false, false)
                        } else {
                            updateFolderNameViews(true, false, false)
                        }
                        binding!!.bgFolderView.isVisible = true
                    }
                }
            }
            else -> {
                with(fragment) {
                    if (requireBinding().selectGroup.visibility == View.VISIBLE) {
                        // In the folder view the toggle applies to mFolderBooksAdapter, so
                        // selection there is tracked apart from the shelf adapter.
                        mFolderBooksAdapter.toggle(position)
                    } else {
                        val child = mFolderBooksAdapter.data[position]
                        // Children with bookId 0 do nothing when tapped.
                        if (child.bookShelf.bookId != 0) {
                            if (child.bookShelf.sectionId == 3 || child.bookShelf.sectionId == 6) {
                                ToastUtils.showToast(requireContext(), getString(R.string.library_warn_comic))
                            } else {
                                ReaderActivity.launch(requireContext(), child.bookShelf.bookId, analyticsViewId = "library")
                            }
                        }
                    }
                }
            }
        }
    }
}
