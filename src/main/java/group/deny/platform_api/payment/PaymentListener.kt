/*
 * A payment client holds one of these and reports each outcome through it: one call per purchase
 * or consume, and lists for in-app and subscription restores.
 */
package group.deny.platform_api.payment

import purchase.ConsumeResult
import purchase.PurchaseInfo
import purchase.PurchaseResult

/**
 * Receives the results that a payment client reports: purchases, consumes and restored purchases.
 */
interface PaymentListener {
    fun onPurchaseResult(purchaseResult: PurchaseResult)

    fun onConsumeResult(consumeResult: ConsumeResult)

    fun onRestoreSkus(restoreSkus: List<PurchaseInfo>)

    fun onRestoreSubsSkus(restoreSubsSkus: List<PurchaseInfo>, retry: Boolean)
}
