/*
 * Delays a remote purchase verification until call runs. It sends the stored purchase fields
 * together with the user id that the cache store holds at that moment.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseCallable(
    val repository: BillingDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val extraData: String?
) : Callable<Any?> {

    override final fun call(): Any? {
        return repository.coreStore.remote.verifyPurchase(packageName, sku, purchaseToken, orderId, repository.coreStore.cacheStore.getUserId(), extraData);
    }

}
