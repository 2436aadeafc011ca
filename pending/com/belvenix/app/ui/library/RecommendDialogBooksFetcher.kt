/*
 * Passes the ids as an IntArray, with flag true, to bookRepository.addBooksToShelf and returns its
 * result.
 */
package com.belvenix.app.ui.library

import ae.w_2

private class RecommendDialogBooksFetcher(
    private val model: LibraryViewModel
) : (List<Int>) -> w_2<out List<Int>> {
    override fun invoke(ids: List<Int>) = model.bookRepository
        .addBooksToShelf(ids.toIntArray(), true)
}
