/*
 * Handles a deletion result. On success, it removes the comment at the index carried as the first
 * element of the data Triple. On error, it toasts a hint built from the error's message and code.
 */
package com.belvenix.app.ui.bookdetail

import group.deny.app.util.ToastUtils
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.ErrorState2
import group.deny.handynovel.base.SuccessState
import app.book.dao.AppUtils

class DeleteMessageAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit {
    override fun invoke(p1: ComponentResource) {
        val status = p1.status
        val message = p1.data as Triple<Int, *, *>?
        if (status is SuccessState) {
            // A success with null data removes nothing.
            if (message != null) {
                fragment.controller.removeCommentAt(message.first)
            }
        } else if (status is ErrorState2) {
            val errorHint = AppUtils.getErrorHint(
                fragment.requireContext(),
                status.message,
                status.code
            )
            ToastUtils.showToast(fragment.context, errorHint)
        }
    }
}
