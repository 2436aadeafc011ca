package com.belvenix.app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.reader.dialog.comment.CommentRequest
import com.belvenix.app.ui.reader.dialog.comment.CommentsViewModel
import com.belvenix.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import group.deny.belvenix.injection.Injection
import payment.PaymentHandler as IPaymentClient
import useraction.UserActionPopActionDetail

/**
 * The factory that three screens name under one class, told apart by what they hand it:
 * MainActivity its payment clients (the view model that re-sends unfinished orders), the
 * user-action dialog of type 6 its action detail, the comment list its comment request.
 */
class CommentViewModelFactory private constructor(private val argument: Any, private val kind: Int) :
    ViewModelProvider.Factory {

    constructor(paymentClients: Map<String, IPaymentClient>) : this(paymentClients, 0)
    constructor(detail: UserActionPopActionDetail) : this(detail, 1)
    constructor(request: CommentRequest) : this(request, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> RestoreBillViewModel.Factory(argument as Map<String, IPaymentClient>).create(modelClass)
        1 -> ActionTypeSixViewModel(Injection.provideBookDataRepository(), argument as UserActionPopActionDetail) as T
        else -> CommentsViewModel(
            argument as CommentRequest,
            Injection.provideCommentRepository(),
            Injection.provideBookReportRepository()
        ) as T
    }
}
