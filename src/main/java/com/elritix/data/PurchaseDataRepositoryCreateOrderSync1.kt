/*
 * Creates a payment order in a suspending call, stores it locally and remembers the SKU, then
 * returns the app model.
 */
package com.elritix.data

import app.model.PaymentOrder
import com.elritix.common.transform.toResolvedError
import kotlin.coroutines.cancellation.CancellationException

suspend fun PurchaseDataRepository.createOrderSync(
    orderType : Int,
    skuId : String,
) : PaymentOrder {
    // The section is read outside the try, so a failure here escapes unconverted.
    val section = coreStore.cacheStore.getSection()
    try {
        val model = coreStore.apiClient.api.createPaymentOrder(
            null,
            null,
            0,
            null,
            section,
            null,
            null,
            null,
            null
        )
        coreStore.localProvider.savePaymentOrder(com.facebook.appevents.cloudbridge.c_2.toPaymentOrderEntity(model, orderType))
        coreStore.cacheStore.putLastOrderSkuId(skuId)
        return com.google.android.play.core.appupdate.NetworkModelMapper.toPaymentOrder(model)
    } catch (e : CancellationException) {
        // Cancellation is rethrown untouched so the coroutine stops normally instead of the
        // generic handler below wrapping it.
        throw e
    } catch (e : Exception) {
        // Every other failure, including one from the local saves, is rethrown as a resolved error
        // instead of the raw exception.
        throw e.toResolvedError()
    }
}
