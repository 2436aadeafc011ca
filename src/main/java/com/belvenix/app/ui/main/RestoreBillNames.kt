/*
 * Provides one ViewModelProvider.Factory shared by three screens, which pick the case through the
 * constructor they call. Also adds repository extensions that finish pending purchases.
 * generateOrderId blocks for a server order id. completeOrder and completeChannelOrder post the
 * purchase to Google's charge endpoint or another channel's. Both map the reply to a PaymentResult
 * that also carries the purchase token and sku.
 */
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

    /**
     * Each public constructor fixes kind, so the cast in create always matches the argument that
     * was passed in.
     */
    constructor(paymentClients: Map<String, IPaymentClient>) : this(paymentClients, 0)
    constructor(detail: UserActionPopActionDetail) : this(detail, 1)
    constructor(request: CommentRequest) : this(request, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        // Kind 0 passes modelClass on to RestoreBillViewModel's own factory.
        0 -> RestoreBillViewModel.Factory(argument as Map<String, IPaymentClient>).create(modelClass)
        // Kinds 1 and 2 build a fixed view model whatever modelClass asks for, taking its
        // repositories from Injection.
        1 -> ActionTypeSixViewModel(Injection.provideBookDataRepository(), argument as UserActionPopActionDetail) as T
        else -> CommentsViewModel(
            argument as CommentRequest,
            Injection.provideCommentRepository(),
            Injection.provideBookReportRepository()
        ) as T
    }
}

// The calls RestoreBillViewModel makes on the payment repository to finish the purchases the store
// still holds: a server order for each, then the charge endpoint of its channel, whose answer (a
// PaymentResult) carries the purchase's token and sku and, once set, the channel that consumes it.

/** A new server order (v1/order.create) for [sku] on [channel], blocking; its order id. */
fun com.elritix.data.PurchaseDataRepository.generateOrderId(sku: String, channel: String): String =
    createOrder(sku, channel, 1, null, "", "").blockingGet().orderId

/** Completes a Google Play purchase with the server (v1/charge.google). */
fun com.elritix.data.PurchaseDataRepository.completeOrder(
    packageName: String, sku: String, purchaseToken: String, orderId: String?, developerPayload: String?
): io.reactivex.Single<app.model.PaymentResult> =
    coreStore.remote.api.googlePay(chargeParams(packageName, sku, purchaseToken, orderId, developerPayload))
        .map { paymentResult(it, purchaseToken, sku) }

/** Completes a purchase of another store's [channel] with the server (v1/charge.huawei, with its channel code). */
fun com.elritix.data.PurchaseDataRepository.completeChannelOrder(
    packageName: String, sku: String, purchaseToken: String, orderId: String?, developerPayload: String?, channel: String
): io.reactivex.Single<app.model.PaymentResult> =
    coreStore.remote.api.huaweiPay(chargeParams(packageName, sku, purchaseToken, orderId, developerPayload) + ("channel_code" to channel))
        .map { paymentResult(it, purchaseToken, sku) }

/**
 * A null orderId or developerPayload leaves its key out. For example, with both null the map holds
 * only package_name, product_id and purchase_token. completeChannelOrder then adds channel_code to
 * that map.
 */
private fun chargeParams(packageName: String, sku: String, purchaseToken: String, orderId: String?, developerPayload: String?) =
    listOfNotNull(
        "package_name" to packageName, "product_id" to sku, "purchase_token" to purchaseToken,
        orderId?.let { "order_id" to it }, developerPayload?.let { "developer_payload" to it }
    ).toMap()

/**
 * The token and sku are not part of the server reply, so they are added here from the request.
 */
private fun paymentResult(model: com.elritix.data.network.model.RechargeSuccessModel, purchaseToken: String, sku: String) =
    com.google.android.play.core.appupdate.NetworkModelMapper.toPaymentResult(
        com.elritix.data.network.model.PaymentResultModel(model.code, model.desc, model.data, purchaseToken, sku)
    )

/** The repository that keeps the shelf in step with the cloud (its pull and push), as the main screen asks for it. */
fun Injection.getSyncRepository() = provideBookShelfRepository()
