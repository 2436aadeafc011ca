/*
 * Deletes the comment at the given list position through the fragment's comment view model when
 * invoked.
 */
package com.belvenix.app.ui.bookdetail

class MoreTipsAction(private val fragment: BookDetailFragment, private val position: Int,
                     private val commentId: Int
) : () -> Unit {
    override fun invoke() {
        fragment.commentViewModel().deleteComment(position, commentId)
    }
}
