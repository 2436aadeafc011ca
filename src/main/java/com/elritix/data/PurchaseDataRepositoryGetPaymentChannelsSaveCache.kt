/*
 * On a successful channel load, caches the model per user and mark with a timestamp, then emits it
 * and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import kotlin.jvm.internal.Lambda
import io.reactivex.Emitter

internal class PurchaseDataRepositoryGetPaymentChannelsSaveCache(
    private val repository: PurchaseDataRepository,
    private val mark : String,
    private val emitter : Emitter<PaymentChannelsModel>,
) : Lambda<Unit>(1), Function1<PaymentChannelsModel, Unit> {
    override fun invoke(paymentChannelsModel : PaymentChannelsModel) {
        val userId = repository.coreStore.userId().toString()
        with(receiver = repository.coreStore.cacheStore) {
            // Keys combine user id and mark, for example user 42 with mark vip gives
            // payment_channel_time_42_vip and payment_channel_42_vip.
            putLong2(
                System.currentTimeMillis(),
                "payment_channel_time_${userId}_$mark"
            )
            putString(
                "payment_channel_${userId}_$mark",
                PaymentChannelsModelJsonAdapter((target as CacheProvider).moshi()).toJson(paymentChannelsModel)
            )
        }
        // Emission follows the cache writes, so subscribers reading the cache after onNext find
        // the new entry.
        emitter.onNext(paymentChannelsModel)
        emitter.onComplete()
    }
}
