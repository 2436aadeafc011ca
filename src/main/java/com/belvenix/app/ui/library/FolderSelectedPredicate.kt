/*
 * Matches an ExtendBookShelf whose bookShelf book id equals the target's book id.
 */
package com.belvenix.app.ui.library

import app.model.ExtendBookShelf

class FolderSelectedPredicate(private val target: ExtendBookShelf) :
    (ExtendBookShelf) -> Boolean {

    override fun invoke(item: ExtendBookShelf): Boolean = item.bookShelf.bookId == target.bookShelf.bookId
}
