/*
 * Connects the payment repository to the API service and the local order table through extension
 * functions and properties. A store confirmation builds its parameter map with chargeParams, posts
 * it, and reduces the answer to a CompleteGooglePlay carrying only the caller's order id (empty
 * when null) and the coins added, other fields default. Order creation swaps some null arguments
 * for empty strings before createOrder; product lists ask for CNY on the alipay and weixin
 * channels and USD on every other. Prices are cent values shown with two decimals, 499 giving
 * "4.99" and 500 giving "5.00".
 */
package com.elritix.data

import app.book.entity.PaymentOrderEntity
import com.elritix.data.database.LocalProvider
import com.elritix.data.database.skuDao
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import io.reactivex.Single

// The calls the payment repository (PurchaseDataRepository) makes on the store's network part
// (cloudStore, the API service) and database part (localProvider), on the API's charge and order
// endpoints and the payment_order table, and the order it gives for a created order.

/**
 * Confirms a Google Play purchase with the server (v1/charge.google). The answer carries the
 * coins the purchase added; the order id is the one the purchase was made for.
 */
internal fun ApiService.completeGooglePlay(
    purchaseToken: String, packageName: String, sku: String, orderId: String?, developerPayload: String?
): Single<CompleteGooglePlay> =
    googlePay(chargeParams(purchaseToken, packageName, sku, orderId, developerPayload))
        .map { CompleteGooglePlay(orderId = orderId ?: "", addCoin = it.data.result?.coin ?: 0) }

/** Confirms a Huawei purchase with the server (v1/charge.huawei), with the purchase's [currency] when known. */
internal fun ApiService.completeHuawei(
    purchaseToken: String, packageName: String, sku: String, orderId: String?, developerPayload: String?, currency: String?
): Single<CompleteGooglePlay> =
    huaweiPay(chargeParams(purchaseToken, packageName, sku, orderId, developerPayload).also { params ->
        currency?.let { params["currency"] = it }
    }).map { CompleteGooglePlay(orderId = orderId ?: "", addCoin = it.data.result?.coin ?: 0) }

// The purchase's fields as the charge endpoints take them; null values are left out.
private fun chargeParams(
    purchaseToken: String, packageName: String, sku: String, orderId: String?, developerPayload: String?
): MutableMap<String, String> = mutableMapOf(
    "package_name" to packageName,
    "product_id" to sku,
    "purchase_token" to purchaseToken
).also { params ->
    orderId?.let { params["order_id"] = it }
    // Each optional value is added only when non-null; for example a null orderId with a payload
    // gives four entries, and the Huawei call adds currency the same way.
    developerPayload?.let { params["developer_payload"] = it }
}

/** Creates an order (v1/order.create, suspending); fields given as null are sent empty or left out. */
internal suspend fun ApiService.createPaymentOrder(
    productId: String?, channelCode: String?, orderType: Int, bookId: String?, section: Int,
    paymentType: String?, countryCode: String?, opcId: Int?, toStayRechargeId: Int?
): PaymentOrderModel = createOrder(
    productId ?: "", channelCode ?: "", orderType, bookId, section, paymentType ?: "", countryCode ?: "", opcId, toStayRechargeId
)

/**
 * A created order as the payment repository gives it: the server's order id (also as [id]), what
 * it buys, its status, the third-party payment page ([thirdPartyModel]) and the product the Huawei
 * purchase is made with ([huaweiId]).
 */
data class Order(
    val orderId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val id: String,
    val status: Int,
    val expiryTime: Long,
    val statusDesc: String,
    val thirdPartyModel: String,
    val huaweiId: String
)

/** The order's id (order_id). */
val PaymentOrderModel.orderId: String get() = id

/** The order's third-party payment page (the PayPal link the answer carries). */
val PaymentOrderModel.thirdPartyModel: String get() = paypalUrl

/** The product a Huawei in-app purchase of the order is made with. */
val PaymentOrderModel.huaweiId: String get() = skuId

// The order calls the payment repository makes on the database part.

/** Marks the stored orders of [skuId] with the status text [status] (e.g. "COMPLETE" once the server confirmed the purchase). */
fun LocalProvider.updateOrder(skuId: String, status: String) = holder.database.skuDao().updateStatusDesc(skuId, status)

/** Stores a newly created order. */
fun LocalProvider.insertOrder(order: PaymentOrderEntity) = holder.database.skuDao().insert(order)

/** Stores a created order (CreateOrder's name). */
fun LocalProvider.savePaymentOrder(order: PaymentOrderEntity) = insertOrder(order)

/** The stored orders that carry a purchase token, newest first. */
fun LocalProvider.getOrders(): List<PaymentOrderEntity> = holder.database.skuDao().withToken()

/** Removes the stored order of [skuId] on [channel]. */
fun LocalProvider.deleteOrder(skuId: String, channel: String) = deleteBySkuAndChannel(skuId, channel)

// The channel and product lists the payment pages ask for, from the charge endpoints.

/** A payment channel of the pay list with the products payable through it (the list's charge_list). */
class ChannelPayItem(val channel: PaymentChannelModel, val products: List<PurchaseProductModel>) {
    // These getters read through to channel on every access, so they always reflect the wrapped
    // model; every item built by getPaymentChannelsPayList shares the one products list of the
    // answer.
    val channelName: String get() = channel.channelName
    val channelImage: String get() = channel.paymentLogo
    val channelDesc: String get() = channel.badgeText
    val channelId: Int get() = channel.channelId
}

/** The payment channels (v1/charge.channel_pay_list) other than those of the platform [notInChannel], for [source]. */
internal fun ApiService.getPaymentChannelsPayList(notInChannel: String, source: String): Single<List<ChannelPayItem>> =
    getChargeChannelPayList(mapOf("not_in_channel" to notInChannel, "source" to source))
        .map { list -> list.channels.map { ChannelPayItem(it, list.products) } }

/** The product [skuId] as [channel] sells it (v1/charge.info_by_product_id). */
internal fun ApiService.getProductInfo(skuId: String, channel: String): Single<PurchaseProductModel> =
    getProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))

/** The products [channel] sells for [source] (v1/charge.list), in the currency the network provider asks for. */
internal fun ApiService.getProductList(channel: String, source: String): Single<PurchaseWithBannerModel> =
    getPurchaseList(mapOf("channel_code" to channel,
        "currency" to if (channel == "alipay" || channel == "weixin") "CNY" else "USD",
        "source" to source))

// A charge product under the names the channel and product lists read.
val PurchaseProductModel.productId: String get() = id
/**
 * These renames let the lists read a PurchaseProductModel under the field names of Product and
 * ProductInfo; apart from the parsed and formatted values below they compute nothing.
 */
val PurchaseProductModel.productName: String get() = name
val PurchaseProductModel.productDesc: String get() = discountDesc
val PurchaseProductModel.currency: String get() = currencyCode
/**
 * Currency.getInstance rejects codes that are not ISO 4217, and runCatching then falls back to the
 * code itself, so "XYZ" shows as XYZ; a valid code's symbol follows the device's default locale,
 * so USD may read $ or US$.
 */
val PurchaseProductModel.currencySymbol: String
    get() = runCatching { java.util.Currency.getInstance(currencyCode).symbol }.getOrDefault(currencyCode)
/** The price in the currency's units (priceValue is in cents). */
val PurchaseProductModel.price: String get() = java.math.BigDecimal(priceValue).movePointLeft(2).toPlainString()
/**
 * toIntOrNull turns a blank, non-numeric or out-of-range count into 0, so "500" gives 500 but
 * "1,000" gives 0; the bonus count below is parsed the same way.
 */
val PurchaseProductModel.productCoins: Int get() = coinNum.toIntOrNull() ?: 0
/** The bonus coins the product adds to its coins. */
val PurchaseProductModel.productCoinTimes: Int get() = premiumNum.toIntOrNull() ?: 0
/** The charge list's products carry no picture of their own: the banner's is the page's. */
val PurchaseProductModel.coinImage: String get() = ""
/**
 * productImage is likewise always empty, for the reason given on coinImage.
 */
val PurchaseProductModel.productImage: String get() = ""
/** 1 for a product on sale (an activity or a discount), else 0. */
val PurchaseProductModel.saleType: Int get() = if (isActivity || discount > 0) 1 else 0

// The charge list with its banner under the names the product list reads.
val PurchaseWithBannerModel.productList: List<PurchaseProductModel> get() = data
/**
 * Without a banner both page images fall back to empty strings; with one, the countdown image is
 * its float image.
 */
val PurchaseWithBannerModel.vipCountDownImage: String get() = banner?.floatImage ?: ""
/**
 * The page background is the banner's main image.
 */
val PurchaseWithBannerModel.background: String get() = banner?.image ?: ""
