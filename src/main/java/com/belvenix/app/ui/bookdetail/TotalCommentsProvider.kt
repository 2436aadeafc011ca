/*
 * Supplies a new, empty comment list on every call.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment

object TotalCommentsProvider : () -> List<Comment> {
    override fun invoke(): List<Comment> {
        return ArrayList<Comment>()
    }
}
