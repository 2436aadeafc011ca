/*
 * Turns a successful purchase query for kind 2 into PurchaseInfo records for the repository's
 * payment listener. Subscriptions and in-app items go to different callbacks.
 */
package com.google.firebase.messaging

import app.book.dao.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import group.deny.platform_api.payment.PaymentListener
import purchase.PurchaseInfo

/**
 * Hands the purchases found by a purchase query ("inapp" or "subs") to the payment listener of
 * the client that asked (kind 2: BillingRepository). With autoConsume, bought in-app items are
 * consumed as well.
 */
class h_2(
    private val type: String,
    private val kind: Int,
    private val target: Any,
    private val autoConsume: Boolean
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        // Any other kind or response code returns early, so the listener hears nothing.
        if (kind != 2 || result.responseCode != BillingClient.BillingResponseCode.OK) return
        val repository = target as BillingRepository
        // Pending purchases are dropped here, so they are neither reported nor consumed.
        val bought = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val infos = bought.map {
            // Only the first product id is used, and a missing account identifier becomes an empty
            // string.
            PurchaseInfo(it.products[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: "", isAcknowledge = it.isAcknowledged)
        }
        // A null listener skips the reports but not the consumption below.
        val listener = repository.listener as PaymentListener?
        if (type == "subs") {
            listener?.onRestoreSubsSkus(infos, false)
        } else {
            listener?.onRestoreSkus(infos)
            if (autoConsume) {
                bought.forEach { repository.consume(it.purchaseToken, it.products[0]) }
            }
        }
    }
}
