/*
 * Finds the select adapter item whose book id equals the pair's first value, stores the pair's
 * second value as its readStatus, and redraws only that row with payload 1. When no item matches,
 * nothing changes.
 */
package com.belvenix.app.ui.library

import group.deny.app.util.ToastUtils

class FolderSelectedCountHandler(private val fragment: LibraryFragment) :
    (Pair<String, Int>) -> Unit {

    override fun invoke(pair: Pair<String, Int>) {
        val element = fragment.selectAdapter().data.firstOrNull { it.bookShelf.bookId == pair.first }
        if (element != null) {
            element.readStatus = pair.second
            val index = ToastUtils.findIndex(fragment.selectAdapter().data, FolderSelectedPredicate(element))
            if (fragment.isFolderMode || fragment.scroller == null) {
                fragment.selectAdapter().notifyItemChanged(index, 1)
            } else {
                // Outside folder mode, when a scroller is present, the row sits one past its data
                // index, so data index 3 redraws adapter position 4.
                fragment.selectAdapter().notifyItemChanged(index + 1, 1)
            }
        }
    }
}
