/*
 * On success, asks the score view model to search the book's score, using id 0 when bookId isn't
 * numeric.
 */
package com.belvenix.app.ui.bookdetail

import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.SuccessState

class SearchScoreAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit {
    override fun invoke(p1: ComponentResource) {
        if (p1.status == SuccessState) {
            fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
        }
    }
}
