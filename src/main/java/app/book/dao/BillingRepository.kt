/*
 * One object is backed either by a Play BillingClient or by the Room database, depending on the
 * constructor. The Any-typed fields hold different objects in each mode, and each method casts
 * them to what it expects, so a billing method on a database-built instance, or the reverse,
 * throws ClassCastException. A purchase starts in launchPurchase, which uses cached ProductDetails
 * or queries them first. Play reports back through onPurchasesUpdated, which turns the response
 * code into a PurchaseResult for the PaymentListener. Consumption runs in two steps: consume
 * records token to sku, then onConsumeResponse looks the sku up to report. In database mode only
 * the reading_statistic methods apply.
 */
package app.book.dao

import android.database.Cursor

import androidx.fragment.app.Fragment
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.elritix.data.database.AppDatabase_Impl

import group.deny.ad.admob.ProductDetailsLaunchListener
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.PaymentClient
import group.deny.platform_google.payment.ProductDetailsSource

import io.reactivex.internal.operators.observable.e_2

import app.shelf.SkuItem
import purchase.PurchaseInfo
import purchase.PurchaseResult
import purchase.ConsumeResult
import app.book.entity.ReadingStatistic

class BillingRepository : PaymentClient, ConsumeResponseListener {

    // 计费时为 BillingClient，数据库时为 AppDatabase_Impl
    @JvmField
    val client: Any

    /**
     * In billing mode this is the PaymentListener from setPaymentListener; callbacks are skipped
     * while it is null. In database mode it starts as b_2(database, 18).
     */
    @JvmField
    var listener: Any? = null

    /**
     * In billing mode this maps sku id to ProductDetails, and launchPurchase reads it to choose
     * between launching at once and querying first. In database mode it holds v_2(database, 1).
     */
    @JvmField
    val productDetailsCache: Any

    /**
     * In billing mode this maps purchase token to sku id; consume writes it and onConsumeResponse
     * reads it. In database mode it is the BookmarkUpdateQuery that updateReadingStatistic takes
     * its statement from.
     */
    @JvmField
    val tokenSkuMap: Any

    /**
     * Billing mode, with both maps starting empty.
     */
    constructor(billingClient: BillingClient) {
        client = billingClient
        productDetailsCache = LinkedHashMap<String, ProductDetails>()
        io.reactivex.subjects.PublishSubject.create<Any>()
        tokenSkuMap = LinkedHashMap<String, String>()
    }

    /**
     * Database mode. A later setPaymentListener would replace the listener value set here.
     */
    constructor(database: AppDatabase_Impl) {
        client = database
        listener = androidx.work.impl.model.b_2(database, 18)
        productDetailsCache = androidx.work.impl.model.v_2(database, 1)
        tokenSkuMap = BookmarkUpdateQuery(database, 14)
    }

    /**
     * The h_2 listener receives "subs", this repository and false. queryInAppPurchases passes
     * "inapp" and the caller's flag in the same positions.
     */
    override fun querySubscriptionPurchases() {
        // 查询订阅列表
        val responseListener = com.google.firebase.messaging.h_2("subs", 2, this, false)
        (client as BillingClient).queryPurchasesAsync("subs", responseListener)
    }

    override fun setPaymentListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * The mapping is stored before consumeAsync because onConsumeResponse gets only the token and
     * needs it to find the sku. A second consume with the same token overwrites the sku.
     */
    @Suppress("UNCHECKED_CAST")
    override fun consume(purchaseToken: String, skuId: String) {
        (tokenSkuMap as MutableMap<String, String>)[purchaseToken] = skuId
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        (client as BillingClient).consumeAsync(consumeParams, this)
    }

    /**
     * Any skuType other than 2, for example 1, marks every id CONSUMABLE. Ids keep their order,
     * and ProductDetailsSource receives this repository.
     */
    override fun queryProducts(skuIds: ArrayList<String>, skuType: Int): e_2 {
        // skuType 为 2 时表示订阅商品
        return e_2(ProductDetailsSource(1, skuIds.map {
             SkuItem(it, if (skuType == 2) {
                 SkuType.SUBSCRIPTION
            } else {
                 SkuType.CONSUMABLE
            })
        }, this), 0)
    }

    /**
     * Only the first purchase and its first product are examined. Each non-OK code makes one
     * callback, with skuId empty when the list is empty. OK makes one only for a purchased,
     * unacknowledged purchase.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        val p = purchases
        val listener = this.listener as PaymentListener?
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // 购买成功，发放权益
                if (p.isNotEmpty()) {
                    val purchase = p[0]
                    // 已购买且未确认
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                        val sku = purchase.products[0]
                        val info =
                                PurchaseInfo(sku, purchase.purchaseToken, purchase.accountIdentifiers?.obfuscatedAccountId ?: "", isAcknowledge = true)
                        listener?.also {
                            it.onPurchaseResult(
                                    PurchaseResult(
                                            status = ActionStatus.SUCCESS,
                                            skuId = purchase.products[0],
                                            purchaseInfo = info,
                                    )
                            )
                        }
                    } else {
                        // Pending or already acknowledged purchases land here, and the listener is
                        // not called.
                        purchase.toString()
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (p.isNotEmpty()) {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.USER_CANCEL,
                                    skuId = purchases[0].products[0]
                            )
                    )
                } else {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.USER_CANCEL,
                                    skuId = ""
                            )
                    )
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (p.isNotEmpty()) {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.PRODUCT_OWNED,
                                    skuId = purchases[0].products[0]
                            )
                    )
                } else {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.PRODUCT_OWNED,
                                    skuId = ""
                            )
                    )
                }
            }
            // The code goes into errorCode with a gp_ prefix, so response code 3 becomes gp_3; the
            // else branch formats it the same way.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                if (p.isNotEmpty()) {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.UNKNOWN_ERROR,
                                    skuId = purchases[0].products[0],
                                    errorCode = "gp_${result.responseCode}"
                            )
                    )
                } else {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.UNKNOWN_ERROR,
                                    skuId = "",
                                    errorCode = "gp_${result.responseCode}"
                            )
                    )
                }
            }
            else -> {
                if (p.isNotEmpty()) {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.UNKNOWN_ERROR,
                                    skuId = purchases[0].products[0],
                                    errorCode = "gp_${result.responseCode}"
                            )
                    )
                } else {
                    listener?.onPurchaseResult(
                            PurchaseResult(
                                    status = ActionStatus.UNKNOWN_ERROR,
                                    skuId = "",
                                    errorCode = "gp_${result.responseCode}"
                            )
                    )
                }
            }
        }
    }

    override fun launchPurchase(
        fragment: Fragment,
        skuId: String,
        type: SkuType,
        orderId: String
    ) {
        val detail = (productDetailsCache as Map<*, *>)[skuId] as ProductDetails?
        val billingClient = client as BillingClient
        if (detail != null) {
            val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(detail)
                            .build()
            )
            val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(orderId)
                    .build()
            billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
        } else {
            // 本地没有商品信息，先查询再发起购买
            val googleSkuType = when (type) {
                // SUBSCRIPTION maps to SUBS, and every other SkuType, CONSUMABLE included, maps to
                // INAPP.
                SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
                else -> BillingClient.SkuType.INAPP
            }
            val productParams = QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(skuId)
                    .setProductType(googleSkuType)
                    .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(productParams)).build()
            // ProductDetailsLaunchListener receives orderId, this repository, the fragment and
            // skuId, the same inputs the cached path uses.
            billingClient.queryProductDetailsAsync(params, ProductDetailsLaunchListener(orderId, this, fragment, skuId))
        }
    }

    override fun queryInAppPurchases(z: Boolean) {
        // 查询应用内购买记录
        val responseListener = com.google.firebase.messaging.h_2("inapp", 2, this, z)
        (client as BillingClient).queryPurchasesAsync("inapp", responseListener)
    }

    /**
     * A token that never went through consume finds no sku and makes no callback, whatever the
     * response. A non-OK response is reported as UNKNOWN_ERROR without the code itself.
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        val sku = (tokenSkuMap as Map<*, *>)[purchaseToken] as String?
        val listener = this.listener as PaymentListener?
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            sku?.let {
                listener?.onConsumeResult(
                        ConsumeResult(
                                status = ActionStatus.SUCCESS,
                                skuId = sku
                        )
                )
            }
        } else {
            sku?.let {
                listener?.onConsumeResult(
                        ConsumeResult(
                                status = ActionStatus.UNKNOWN_ERROR,
                                skuId = sku
                        )
                )
            }
        }
    }

    /**
     * Database mode only, and assertNotMainThread rejects calls from the main thread. date is
     * bound to parameter 1 and userId to parameter 2 of BookmarkUpdateQuery's statement.
     */
    fun updateReadingStatistic(userId: Int, date: Int) {
        val database = client as AppDatabase_Impl
        database.assertNotMainThread()
        val query = tokenSkuMap as BookmarkUpdateQuery
        val statement = query.acquire()
        statement.bindLong(1, date.toLong())
        statement.bindLong(2, userId.toLong())
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back. The outer finally returns the statement to the
            // query whether or not the update succeeds.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            query.release(statement)
        }
    }

    fun getReadingStatistic(userId: Int, date: Int): ReadingStatistic? {
        // The SQL takes date as its first placeholder and userId as its second.
        val query = androidx.room.x_2.a(2, "select * from `reading_statistic` where date=? and userId=?")
        query.m(1, date.toLong())
        query.m(2, userId.toLong())
        val database = client as AppDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = DBUtil.query(database, query, false)
        val statistic: ReadingStatistic?
        try {
            // Each lookup throws if the result lacks that column, so a renamed reading_statistic
            // column fails here before any row is read.
            val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
            val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val totalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimeSeconds")
            val pendingTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pendingTimeSeconds")
            // Only the first row is read, even when several match. No matching row gives null.
            statistic = if (cursor.moveToFirst()) {
                ReadingStatistic(
                        cursor.getInt(dateIndex),
                        cursor.getInt(userIdIndex),
                        cursor.getInt(totalTimeIndex),
                        cursor.getInt(pendingTimeIndex)
                )
            } else {
                null
            }
        } finally {
            // The cursor is closed before query.i() runs, on both the normal and the throwing
            // path.
            cursor.close()
            query.i()
        }
        return statistic
    }

    override fun onDestroy() {

    }
}
