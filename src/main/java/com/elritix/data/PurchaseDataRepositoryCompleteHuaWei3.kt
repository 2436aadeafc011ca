package com.elritix.data

import app.model.PaymentResult
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

/**
 * Maps a Huawei payment result with NetworkModelMapper.toPaymentResult, the same mapping as the Google Play paths.
 */
internal object PurchaseDataRepositoryCompleteHuaWei3 :
    Lambda<PaymentResult>(1), Function1<PaymentResultModel, PaymentResult> {
    override fun invoke(
        it : PaymentResultModel,
    ) : PaymentResult = NetworkModelMapper.toPaymentResult(it)
}
