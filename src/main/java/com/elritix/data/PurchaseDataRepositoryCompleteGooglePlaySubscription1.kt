/*
 * When a Google Play subscription payment completes, deletes the local record for its SKU on the
 * "googleplay" channel, ignoring the returned payment result.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryCompleteGooglePlaySubscription1(
    private val repository: PurchaseDataRepository,
    private val sku : String,
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {
    override fun invoke(model : PaymentResultModel) {
        repository.coreStore.localProvider.deleteBySkuAndChannel(sku, "googleplay")
    }
}
