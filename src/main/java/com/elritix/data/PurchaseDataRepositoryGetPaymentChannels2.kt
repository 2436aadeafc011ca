package com.elritix.data

import app.model.PaymentChannels
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.PaymentChannelsModel
import kotlin.jvm.internal.Lambda

/**
 * Maps each channel through c_2.K and copies the review flag as is.
 */
internal object PurchaseDataRepositoryGetPaymentChannels2 :
    Lambda<PaymentChannels>(1), Function1<PaymentChannelsModel, PaymentChannels> {
    override fun invoke(
        it : PaymentChannelsModel,
    ) : PaymentChannels = PaymentChannels(
        channels = ArrayList(it.channels.map { c_2.K(it) }),
        isReview = it.isReview,
    )
}
