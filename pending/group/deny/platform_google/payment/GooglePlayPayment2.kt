/*
 * Bridges the Google Play Billing client to the app's payment interfaces, turning billing
 * callbacks into PurchaseResult and ConsumeResult reports for one PaymentListener. A purchase
 * starts in purchase, which launches the billing flow from cached SkuDetails or queries them
 * first. Its outcome arrives in onPurchasesUpdated. A consume starts in consumePurchase, which
 * records token to SKU id before the async call so that onConsumeResponse can name the product.
 * Purchase and SKU queries hand this instance to their callbacks. setPaymentListener must be
 * called first, since every report goes through a null-safe call and is dropped while no listener
 * is set.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import androidx.work.impl.model.l_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.h_2

import group.deny.ad.admob.PurchaseSkuDetailsListener
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.internal.operators.observable.e_2

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.m0_2

import purchase.ConsumeResult
import purchase.PurchaseInfo
import purchase.PurchaseResult
import sku.SkuItem

/**
 * Acts as its own billing callback: it is passed as the consume listener and to the query helpers,
 * and it overrides onPurchasesUpdated and onConsumeResponse.
 */
class GooglePlayPayment2(
    private val billingClient: BillingClient
) : PaymentService, h_2 {

    /**
     * SkuDetails cache keyed by SKU id. purchase launches the flow directly only on a hit here; on
     * a miss it queries Play for the details first.
     */
    val skuDetailsById = mutableMapOf<String, SkuDetails>()
    private val scope = CoroutineScope(b0_2.c() + m0_2.b)

    var listener: PaymentListener? = null
    /**
     * Pending consumes. consumePurchase fills this map, and onConsumeResponse removes one entry
     * per response; it can only report a product whose token is still here.
     */
    val purchaseTokenToSkuId = mutableMapOf<String, String>()

    override fun querySubscriptionPurchases() {
        // "subs" is the Billing library's subscription product type. The callback also gets this
        // instance and false, the position where queryInAppPurchases passes its autoConsume flag.
        val tag = "subs"
        billingClient.queryPurchasesAsync(
            tag,
            com.google.firebase.messaging.h_2(tag, 1, this, false),
        )
    }

    override fun setPaymentListener(paymentListener: PaymentListener) {
        this.listener = paymentListener
    }

    override fun consumePurchase(purchaseToken: String, skuId: String) {
        // Recorded before consumeAsync because the response carries only the token, and this map
        // is how the SKU is found again. Consuming the same token twice just overwrites the entry.
        purchaseTokenToSkuId[purchaseToken] = skuId
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.consumeAsync(consumeParams, this)
    }

    override fun querySkuItems(skuIds: ArrayList<String>, typeCode: Int): e_2 {
        // Only code 2 means subscription; any other code, for example 0 or 1, is treated as
        // consumable.
        val skuType = when (typeCode) {
            2 -> SkuType.SUBSCRIPTION
            else -> SkuType.CONSUMABLE
        }

        val skuItemList = ArrayList<SkuItem>(skuIds.size)
        skuIds.forEach {
            skuItemList.add(SkuItem(it, skuType))
        }

        return e_2(
            GooglePlayProductQuery(0, skuItemList, this),
            0,
        )
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        // Every branch except OK reports exactly one result. It uses d()[0] of the first purchase
        // as the product id, or an empty string when the list is empty. OK reports only the
        // purchases that pass the loop's checks.
        when (result.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_TIMEOUT -> {
                // The error code joins "gp_" with the numeric response code, so SERVICE_TIMEOUT
                // (-3) gives "gp_-3" and SERVICE_DISCONNECTED (-1) gives "gp_-1".
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0],
                            errorCode = "gp_" + result.responseCode,
                        ),
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            errorCode = "gp_" + result.responseCode,
                        ),
                    )
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(PurchaseResult(ActionStatus.USER_CANCEL, purchases[0].d()[0]))
                } else {
                    listener?.onPurchaseResult(PurchaseResult(ActionStatus.USER_CANCEL, ""))
                }
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].d()[0],
                        ),
                    )
                } else {
                    listener?.onPurchaseResult(PurchaseResult(ActionStatus.PRODUCT_OWNED, ""))
                }
            }

            BillingResponseCode.OK -> {
                if (purchases.isNotEmpty()) {
                    // Reports purchased, unacknowledged purchases and stops at the first one that is not.
                    purchases.forEach {
                        // 1 is Purchase.PurchaseState.PURCHASED. A pending purchase ends the loop,
                        // and this return also exits onPurchasesUpdated, so later purchases in the
                        // list are not reported.
                        if (it.purchaseState != 1) {
                            return
                        }

                        if (!it.isAcknowledged) {
                            val purchaseInfo =
                                PurchaseInfo(
                                    it.d()[0],
                                    it.purchaseToken,
                                    it.accountIdentifiers?.obfuscatedAccountId ?: "",
                                    true,
                                )
                            listener?.onPurchaseResult(
                                PurchaseResult(
                                    ActionStatus.SUCCESS,
                                    it.d()[0],
                                    purchaseInfo,
                                ),
                            )
                        } else {
                            return
                        }
                    }
                }
            }

            else -> {
                // Any other response code, such as ERROR or BILLING_UNAVAILABLE, is reported as
                // UNKNOWN_ERROR with the same "gp_" code format.
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0],
                            errorCode = "gp_" + result.responseCode,
                        ),
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            errorCode = "gp_" + result.responseCode,
                        ),
                    )
                }
            }
        }
    }

    override fun purchase(fragment: Fragment, skuId: String, type: SkuType, orderId: String) {
        // A cache hit launches the flow at once. A miss queries details for this one SKU and hands
        // the result to PurchaseSkuDetailsListener, together with the orderId, this instance and
        // the fragment.
        val skuDetails = skuDetailsById[skuId]
        if (skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(orderId)
                .build()
            // requireActivity throws if the fragment is not attached to an activity.
            billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
        } else {
            // Both consumable kinds map to Play's "inapp" type; only subscriptions use "subs".
            val skuType = when (type) {
                SkuType.NON_CONSUMABLE -> "inapp"
                SkuType.SUBSCRIPTION -> "subs"
                SkuType.CONSUMABLE -> "inapp"
            }
            val params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(listOf(skuId))
                .build()
            billingClient.querySkuDetailsAsync(
                params,
                PurchaseSkuDetailsListener(orderId, this, fragment, skuId),
            )
        }
    }

    override fun queryInAppPurchases(autoConsume: Boolean) {
        // The same query as querySubscriptionPurchases, but for one-time products and with the
        // caller's autoConsume flag in place of false.
        val tag = "inapp"
        billingClient.queryPurchasesAsync(
            tag,
            com.google.firebase.messaging.h_2(tag, 1, this, autoConsume),
        )
    }

    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        // Both branches report at most once per token and then drop the mapping, so a repeated or
        // unknown token produces no report.
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                purchaseTokenToSkuId[purchaseToken]?.let { sid ->
                    listener?.onConsumeResult(ConsumeResult(status = ActionStatus.SUCCESS, productId = sid))
                    purchaseTokenToSkuId.remove(purchaseToken)
                }
            }

            else -> {
                purchaseTokenToSkuId[purchaseToken]?.let { sid ->
                    listener?.onConsumeResult(ConsumeResult(status = ActionStatus.UNKNOWN_ERROR, productId = sid))
                    purchaseTokenToSkuId.remove(purchaseToken)
                }
            }
        }
    }

    /**
     * Suspends until the continuation passed to the callback is resumed. The SKU ids are copied
     * into a new list before the params are built, and the type maps to "inapp" or "subs" as in
     * purchase.
     */
    suspend fun querySkuDetails(
        skuIds: ArrayList<String>,
        type: SkuType,
    ) = suspendCoroutine<List<SkuDetails>> {
        val skuDetailsList = ArrayList(skuIds)

        val t = when (type) {
            SkuType.NON_CONSUMABLE -> "inapp"
            SkuType.SUBSCRIPTION -> "subs"
            SkuType.CONSUMABLE -> "inapp"
        }

        val params = SkuDetailsParams.newBuilder()
            .setType(t)
            .setSkusList(skuDetailsList)
            .build()

        billingClient.querySkuDetailsAsync(params, l_2(10, it, this))
    }

    override fun onDestroy() {
        // Cancels the scope together with any coroutines still running in it.
        scope.cancel()
    }
}
