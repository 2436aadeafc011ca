/*
 * Shows the result of a comment report. On success it toasts the complaint's description, and on
 * error it toasts a hint built from the error's message and code. It ignores other states, such as
 * loading.
 */
package com.belvenix.app.ui.bookdetail

import group.deny.app.util.ToastUtils
import app.model.ComplaintChapter
import state.CostBookState
import state.ErrorState2
import state.SuccessState
import app.book.dao.AppUtils

class ReportCommentResultAction(private val fragment: BookDetailFragment) :
    (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        when (val status = result.status) {
            is SuccessState -> {
                ToastUtils.showToast(
                    fragment.requireContext(), (result.data as ComplaintChapter?)?.desc
                )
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
