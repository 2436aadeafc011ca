/*
 * Marks the comment at the given index as selected by storing a copy there, then resends the whole
 * list to the controller.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment

class VoteProofreadAction(private val fragment: BookDetailFragment) : (Pair<Int, Comment>)->Unit {
    override fun invoke(p1: Pair<Int, Comment>) {
        val (index, comment) = p1
        val copy = comment.copy()
        copy.isSelected = true
        fragment.comments[index] = copy
        fragment.controller.setComments(fragment.comments, fragment.comments.size)
    }
}
