/*
 * After a Google Play payment completes, removes the locally kept record for this SKU under the
 * fixed "googleplay" channel; the result model is ignored.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryCompleteGooglePlay2(
    private val repository: PurchaseDataRepository,
    private val sku : String,
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {
    override fun invoke(model : PaymentResultModel) {
        repository.coreStore.localProvider.deleteBySkuAndChannel(sku, "googleplay")
    }
}
