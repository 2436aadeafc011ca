/*
 * Passes the end-of-book recommendation list to the fragment's controller for display.
 */
package com.belvenix.app.ui.bookdetail

import bookset.BookSetEndRecommendList

class ShowRecommendReference(private val fragment: BookDetailFragment)
    : (BookSetEndRecommendList) -> Unit {
    override fun invoke(bookRS: BookSetEndRecommendList) {
        fragment.controller.setRecommend(bookRS)
    }
}
