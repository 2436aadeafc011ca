package com.elritix.data

import app.model.PaymentResult
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/**
 * Maps the subscription payment result to the app model with NetworkModelMapper.toPaymentResult, the same as the one-time
 * purchase path.
 */
internal object PurchaseDataRepositoryCompleteGooglePlaySubscription2 :
    Lambda<PaymentResult>(1), Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(
        it : PaymentResultModel,
    ) : PaymentResult = NetworkModelMapper.toPaymentResult(it)
}
