/*
 * Reacts to a request's resource result. On success with data, it re-runs the view model's comment
 * observation and toasts the description of the Message in the data. On error, it toasts a hint
 * built from the error's message and code.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Message
import group.deny.app.util.ToastUtils
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.ErrorState2
import group.deny.handynovel.base.SuccessState
import app.book.dao.AppUtils

class BlockUserAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit {
    override fun invoke(p1: ComponentResource) {
        val status = p1.status
        // Data is read as a Triple whose third element is the Message. A success with null data
        // does nothing.
        val message = p1.data as Triple<String, String, Message>?
        if (status is SuccessState) {
            if (message != null) {
                fragment.viewModel.observeComment()
                ToastUtils.showToast(fragment.requireContext(), message.third.desc)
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
