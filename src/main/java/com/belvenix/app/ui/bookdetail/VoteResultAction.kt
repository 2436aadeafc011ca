/*
 * Applies the result of a comment vote. On success it replaces the comment at the returned index
 * and resends the whole list with its size to the controller. On error it toasts a hint.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment
import group.deny.app.util.ToastUtils
import state.CostBookState
import state.ErrorState2
import state.SuccessState
import app.book.dao.AppUtils

class VoteResultAction(private val fragment: BookDetailFragment) :
    (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        // The payload is cast before the status is checked, but it is used only on success and
        // only when it is non-null.
        val entity = result.data as Pair<Int, Comment>?
        when (val status = result.status) {
            is SuccessState -> {
                if (entity != null) {
                    val i = entity.first
                    val e = entity.second
                    // A copy is stored rather than the received object, and an index outside
                    // comments makes this assignment throw.
                    fragment.comments[i] = e.copy()
                    fragment.controller.setComments(
                        fragment.comments,
                        fragment.comments.size
                    )
                }
            }
            is ErrorState2 -> {
                ToastUtils.showToast(
                    fragment.context,
                    AppUtils.getErrorHint(fragment.requireContext(), status.message, status.code)
                )
            }
            else -> {}
        }
    }
}
