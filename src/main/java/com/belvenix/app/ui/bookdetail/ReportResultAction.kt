package com.belvenix.app.ui.bookdetail

import group.deny.app.util.ToastUtils
import app.model.Message
import state.CostBookState
import state.ErrorState2
import state.SuccessState
import app.book.dao.AppUtils

/**
 * Same flow as the comment report, but the success payload is a Message and its desc is shown.
 */
class ReportResultAction(private val fragment: BookDetailFragment) :
    (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        when (val status = result.status) {
            is SuccessState -> {
                ToastUtils.showToast(
                    fragment.requireContext(), (result.data as Message?)?.desc
                )
            }
            is ErrorState2 -> {
                // The error hint is built from the server message and code together.
                ToastUtils.showToast(
                    fragment.context,
                    AppUtils.getErrorHint(fragment.requireContext(), status.message, status.code)
                )
            }
            else -> {}
        }
    }
}
