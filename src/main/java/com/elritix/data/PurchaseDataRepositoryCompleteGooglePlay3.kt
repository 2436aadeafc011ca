package com.elritix.data

import app.model.PaymentResult
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/**
 * Maps a network payment result to the app model through NetworkModelMapper.toPaymentResult, the same mapping the other
 * complete callbacks use.
 */
internal object PurchaseDataRepositoryCompleteGooglePlay3 :
    Lambda<PaymentResult>(1), Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(
        it : PaymentResultModel,
    ) : PaymentResult = NetworkModelMapper.toPaymentResult(it)
}
