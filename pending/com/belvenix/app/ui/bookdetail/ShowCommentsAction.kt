/*
 * Replaces the fragment's comment list with one page's data, then hands it and the page total to
 * the controller.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Pagination

class ShowCommentsAction(private val fragment: BookDetailFragment) : (Pagination) -> Unit {
    override fun invoke(p1: Pagination) {
        fragment.comments.clear()
        fragment.comments.addAll(p1.data)
        fragment.controller.setComments(fragment.comments, p1.total)
    }
}
