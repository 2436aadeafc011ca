/*
 * Flips the book's library membership based on the fragment's inLibrary flag. Only the add path
 * sends the wishlist and add-to-library analytics events.
 */
package com.belvenix.app.ui.bookdetail

import group.deny.app.analytics.SensorsAnalytics

class LibraryToggleAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(p0: Unit) {
        if (fragment.inLibrary) {
            fragment.viewModel.removeFromLibrary()
        } else {
            fragment.viewModel.addToLibrary()
            SensorsAnalytics.addToWishlist(fragment.bookId)
            SensorsAnalytics.trackAddToLibrary(fragment.bookId, fragment.book?.status.toString(), "1", true)
        }

    }
}
