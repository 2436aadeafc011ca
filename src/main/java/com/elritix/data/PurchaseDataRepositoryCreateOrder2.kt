package com.elritix.data

import app.model.PaymentOrder
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentOrderModel
import kotlin.jvm.internal.Lambda

/**
 * Converts the created order model to the app model with NetworkModelMapper.toPaymentOrder.
 */
internal object PurchaseDataRepositoryCreateOrder2 :
    Lambda<PaymentOrder>(1), Function1<PaymentOrderModel, PaymentOrder> {
    override fun invoke(
        it : PaymentOrderModel,
    ) : PaymentOrder = NetworkModelMapper.toPaymentOrder(it)
}
