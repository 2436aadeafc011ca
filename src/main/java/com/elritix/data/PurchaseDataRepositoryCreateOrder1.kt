/*
 * After an order is created, saves it locally as a payment order entity tagged with orderType,
 * then records skuId as the last ordered SKU in the cache store.
 */
package com.elritix.data

import com.facebook.appevents.cloudbridge.c_2
import com.elritix.data.network.model.PaymentOrderModel
import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryCreateOrder1(
    private val repository: PurchaseDataRepository,
    private val orderType : Int,
    private val skuId : String,
) : Lambda<Unit>(1), Function1<PaymentOrderModel, Unit> {
    override fun invoke(model : PaymentOrderModel) {
        with(receiver = repository.coreStore) {
            localProvider.savePaymentOrder(c_2.toPaymentOrderEntity(model, orderType))
            cacheStore.putLastOrderSkuId(skuId)
        }
    }
}
