/*
 * On a completed Huawei payment, first clears the core store cache and then deletes the locally
 * kept record for this SKU and channel.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryCompleteHuaWei2(
    private val repository: PurchaseDataRepository,
    private val sku : String,
    private val huaweiChannel : String?,
) : Lambda<Unit>(1), Function1<PaymentResultModel, Unit> {
    override fun invoke(model : PaymentResultModel) {
        with(receiver = repository.coreStore) {
            clearCache()
            // A null channel falls back to the literal "huawei" key.
            localProvider.deleteBySkuAndChannel(
                sku,
                huaweiChannel ?: "huawei",
            )
        }
    }
}
