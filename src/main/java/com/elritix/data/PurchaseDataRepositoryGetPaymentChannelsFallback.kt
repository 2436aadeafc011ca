/*
 * Handles a failed payment-channel load: it either emits an empty channel model and completes, or
 * forwards the error.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import kotlin.jvm.internal.Lambda
import io.reactivex.Emitter

internal class PurchaseDataRepositoryGetPaymentChannelsFallback(
    private val model : PaymentChannelsModel?,
    private val refresh : Boolean,
    private val emitter : Emitter<PaymentChannelsModel>,
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(error : Throwable) {
        when {
            // Cached channels or refresh false swallow the error; refresh true with a null or
            // empty model ends in onError.
            model?.channels?.isNotEmpty() == true || !refresh -> {
                emitter.onNext(PaymentChannelsModel(emptyList(), false))
                emitter.onComplete()
            }

            else -> emitter.onError(error)
        }
    }
}
