/*
 * On completion of the newer subscription flow, deletes the local SKU record under "googleplay";
 * unlike the Huawei callback, it does not clear the cache.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew1(
    private val repository: PurchaseDataRepository,
    private val sku : String,
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {
    override fun invoke(model : PaymentResultModel) {
        repository.coreStore.localProvider.deleteBySkuAndChannel(sku, "googleplay")
    }
}
