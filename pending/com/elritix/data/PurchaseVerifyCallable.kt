/*
 * Completes a purchase as a Callable: call takes an int from the core store's cache via getSection
 * and passes it with the purchase fields to completeHuaWeiOrder, returning its result.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseVerifyCallable(
    val dataRepo: BillingDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val price: String,
    val currencyCode: String,
    val orderId: String
) :
    Callable<Any?> {
    override fun call(): Any? {
        val appName: Int = dataRepo.coreStore.cacheStore.getSection()

        val billingUtils = dataRepo.coreStore.networkStore

        return billingUtils.completeHuaWeiOrder(
            packageName, sku, purchaseToken,
            appName, price, currencyCode, orderId
        )
    }

}
