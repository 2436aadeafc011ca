package com.elritix.data

import app.model.PaymentResult
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/**
 * Result mapping for the newer subscription flow, which also goes through NetworkModelMapper.toPaymentResult.
 */
internal object PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew2 :
    Lambda<PaymentResult>(1), Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(
        it : PaymentResultModel,
    ) : PaymentResult = NetworkModelMapper.toPaymentResult(it)
}
