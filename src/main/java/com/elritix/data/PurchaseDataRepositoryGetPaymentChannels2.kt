/*
 * Holds a single stateless function object that turns the payment-channels network model into the
 * app PaymentChannels.
 */
package com.elritix.data

import app.model.PaymentChannels
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PaymentChannelsModel
import kotlin.jvm.internal.Lambda

/**
 * Maps each channel through NetworkModelMapper.toPaymentChannel and copies the review flag as is.
 */
internal object PurchaseDataRepositoryGetPaymentChannels2 :
    Lambda<PaymentChannels>(1), Function1<PaymentChannelsModel, PaymentChannels> {
    /**
     * Channels keep their order and land in a new ArrayList; an empty source gives an empty
     * ArrayList.
     */
    override fun invoke(
        it : PaymentChannelsModel,
    ) : PaymentChannels = PaymentChannels(
        channels = ArrayList(it.channels.map { NetworkModelMapper.toPaymentChannel(it) }),
        isReview = it.isReview,
    )
}
