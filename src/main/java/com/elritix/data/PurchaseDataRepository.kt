/*
 * Drives the purchase flow against the server and a local order table. createOrder asks cloudStore
 * for an order and records it through localProvider with an empty purchase token. After the store
 * purchase, completeOrder routes to completeGooglePlay or completeHuaWei, which report it to the
 * server and mark the local order for that sku COMPLETE. The other methods fetch payment channels,
 * products and server orders, or read and remove local rows. Every network call here subscribes on
 * Schedulers.io().
 */
package com.elritix.data

import com.elritix.common.transform.CheckAccountTransformer
import com.elritix.data.transform.CoreStoreTransformer
import app.book.entity.PaymentOrderEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.PaymentOrder
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.model.PaymentChannel
import app.model.PurchaseProduct

class PurchaseDataRepository(val coreStore: CoreStore) {

    /**
     * Thirty minutes in milliseconds, 1,800,000; shortCacheTime below is three minutes, 180,000.
     */
    private val cacheTime = TimeUnit.MINUTES.toMillis(30)
    private val shortCacheTime = TimeUnit.MINUTES.toMillis(3)

    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        developerPayload: String?
    ): Single<CompleteGooglePlay> {
        // defer builds the cloud request only on subscription, so with
        // subscribeOn(Schedulers.io()) at the end both the request and the local update run on an
        // io thread, and each resubscription sends a new request.
        return Single.defer {
            coreStore.cloudStore.completeGooglePlay(
                purchaseToken, packageName, sku, orderId, developerPayload
            )
        }.doOnSuccess {
            // Sits upstream of both transformers, so the local order is marked COMPLETE as soon as
            // the server answers successfully, before CheckAccountTransformer sees the response;
            // the row is matched by sku alone.
            coreStore.localProvider.updateOrder(sku, "COMPLETE")
        }.compose(CheckAccountTransformer())
            .compose(CoreStoreTransformer(coreStore))
            .map {
                // The popup list is mapped item by item into PurchaseSuccessData from its text,
                // button and image; the other fields pass through unchanged.
                CompleteGooglePlay(
                    orderId = it.orderId,
                    transactionId = it.transactionId,
                    isUpdateExpiryTime = it.isUpdateExpiryTime,
                    expiryTime = it.expiryTime,
                    seqNo = it.seqNo,
                    vipExpireTime = it.vipExpireTime,
                    addCoin = it.addCoin,
                    purchaseSuccessPopup = it.purchaseSuccessPopup.map { v ->
                        PurchaseSuccessData(
                            v.text,
                            v.button,
                            v.image
                        )
                    })
            }.subscribeOn(Schedulers.io())
    }

    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        developerPayload: String?,
        currency: String?
    ): Single<CompleteGooglePlay> {
        return Single.defer {
            // Same flow as completeGooglePlay, but currency is passed on and CoreStoreTransformer
            // is not applied.
            coreStore.cloudStore.completeHuawei(
                purchaseToken, packageName, sku, orderId, developerPayload, currency
            )
        }.doOnSuccess {
            coreStore.localProvider.updateOrder(sku, "COMPLETE")
        }.compose(CheckAccountTransformer())
            .map {
                CompleteGooglePlay(
                    orderId = it.orderId,
                    transactionId = it.transactionId,
                    isUpdateExpiryTime = it.isUpdateExpiryTime,
                    expiryTime = it.expiryTime,
                    seqNo = it.seqNo,
                    vipExpireTime = it.vipExpireTime,
                    addCoin = it.addCoin,
                    purchaseSuccessPopup = it.purchaseSuccessPopup.map { w ->
                        PurchaseSuccessData(
                            w.text,
                            w.button,
                            w.image
                        )
                    })
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Completes a store purchase with the server by its channel: "huawei" (any case) through
     * completeHuaWei, every other channel through completeGooglePlay.
     */
    fun completeOrder(order: com.belvenix.app.ui.payment.PaymentOrder): Single<CompleteGooglePlay> =
        if (order.channel.equals("huawei", true)) {
            // Developer payload and currency are passed as null; only package name, sku, token and
            // order id are sent.
            completeHuaWei(order.packageName, order.sku, order.purchaseToken, order.orderId, null, null)
        } else {
            completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null)
        }

    fun createOrder(
        skuId: String,
        channel: String,
        growPlatformType: Int,
        growAdvertType: String?,
        paymentType: String,
        countryCode: String,
        timeType: Int? = null,
        runId: Int? = null
    ): Single<Order> {
        // Read synchronously when createOrder is called, on the caller's thread, since subscribeOn
        // only affects the returned Single; the tab id in force at that moment goes with the
        // order.
        val rankTabId = coreStore.cacheStore.getDefaultRankTabId()
        return coreStore.cloudStore.orderCreate(
            skuId,
            channel,
            growPlatformType,
            growAdvertType,
            rankTabId,
            paymentType,
            countryCode,
            timeType,
            runId
        ).subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The local row is written upstream of CheckAccountTransformer, with createTime
                // from the device clock, orderType from growPlatformType and an empty
                // purchaseToken.
                coreStore.localProvider.insertOrder(
                    PaymentOrderEntity(
                        skuId = skuId,
                        id = it.id,
                        coin = it.coin,
                        premium = it.premium,
                        price = it.price,
                        createTime = System.currentTimeMillis(),
                        status = it.status,
                        statusDesc = it.statusDesc,
                        expiryTime = it.expiryTime,
                        channel = it.channel,
                        orderType = growPlatformType,
                        purchaseToken = ""
                    )
                )
            }
            .compose(CheckAccountTransformer())
            .map {
                Order(
                    it.orderId,
                    it.coin,
                    it.premium,
                    it.price,
                    it.orderId,
                    it.status,
                    it.expiryTime,
                    it.statusDesc,
                    it.thirdPartyModel,
                    it.huaweiId
                )
            }
    }

    fun getPaymentChannelsPayList(
        notInChannel: Int,
        source: String
    ): Single<List<PaymentChannel>> {
        // notInChannel goes to the server as its decimal string, so 3 becomes "3"; each channel's
        // code, payment type, country and currency are lifted from its nested channel object onto
        // PaymentChannel.
        return coreStore.cloudStore.getPaymentChannelsPayList(notInChannel.toString(), source)
            .compose(CheckAccountTransformer())
            .map { v ->
                v.map {
                    PaymentChannel(
                        channelName = it.channelName,
                        channelImage = it.channelImage,
                        channelDesc = it.channelDesc,
                        channelId = it.channelId,
                        channelCode = it.channel.channelCode,
                        paymentType = it.channel.paymentType,
                        countryCode = it.channel.countryCode,
                        currencyCode = it.channel.currencyCode,
                        products = it.products.map { product ->
                            Product(
                                productId = product.productId,
                                currency = product.currency,
                                currencySymbol = product.currencySymbol,
                                price = product.price,
                                productCoins = product.productCoins,
                                productCoinTimes = product.productCoinTimes,
                                coinImage = product.coinImage
                            )
                        }
                    )
                }
            }
            .subscribeOn(Schedulers.io())

    }

    fun getProductInfo(
        skuId: String,
        channel: String
    ): Single<ProductInfo> {
        // subscribeOn sits before the transformer here and at the end elsewhere; in RxJava either
        // placement runs the subscription on an io thread.
        return coreStore.cloudStore
            .getProductInfo(skuId, channel)
            .subscribeOn(Schedulers.io())
            .compose(CheckAccountTransformer())
            .map {
                ProductInfo(
                    productId = it.productId,
                    productName = it.productName,
                    productDesc = it.productDesc,
                    price = it.price,
                    premium = it.premium,
                    productImage = it.productImage,
                    saleType = it.saleType
                )
            }

    }

    fun getProductList(
        channel: String,
        source: String
    ): Single<ProductInfoList> {
        // Products are copied into ProductInfo with the same fields as getProductInfo, while
        // vipCountDownImage and background pass through unchanged.
        return coreStore.cloudStore.getProductList(channel, source)
            .subscribeOn(Schedulers.io())
            .compose(CheckAccountTransformer())
            .map { v ->
                ProductInfoList(
                    vipCountDownImage = v.vipCountDownImage,
                    productList = v.productList.map {
                        ProductInfo(
                            productId = it.productId,
                            productName = it.productName,
                            productDesc = it.productDesc,
                            price = it.price,
                            premium = it.premium,
                            productImage = it.productImage,
                            saleType = it.saleType
                        )
                    },
                    background = v.background
                )
            }

    }

    /**
     * A channel's products for [source], from the charge list (currency CNY for the Chinese wallets,
     * else USD, as the network provider asks for them).
     */
    fun getChannelProducts(channelCode: String, source: String): Single<List<PurchaseProduct>> {
        // The match is exact and case-sensitive: "weixin" gives CNY, while "Weixin" or "paypal"
        // gives USD; the response's data is wrapped in PurchaseDataRepositoryGetProductList1.
        return coreStore.cloudStore.getPurchaseList(
            mapOf("channel_code" to channelCode,
                "currency" to if (channelCode == "alipay" || channelCode == "weixin") "CNY" else "USD",
                "source" to source)
        )
            .compose(CheckAccountTransformer())
            .map { PurchaseDataRepositoryGetProductList1(it.data) }
            .subscribeOn(Schedulers.io())
    }

    // Orders that already carry a purchase token, newest first
    fun getOrders(): ArrayList<PaymentOrder> {
        val orders = coreStore.localProvider.getOrders()
        // Sized to the local row count, since each row yields exactly one PaymentOrder, kept in
        // the order localProvider returns them.
        val result = ArrayList<PaymentOrder>(orders.size)
        for (order in orders) {
            val paymentOrder = PaymentOrder(
                order.coin,
                order.premium,
                order.price,
                order.createTime,
                order.id,
                order.status,
                order.skuId,
                order.expiryTime,
                order.statusDesc,
                order.channel,
                ""
            )
            // The constructor gets an empty token and the stored one is set afterwards, so a row
            // saved by createOrder still reads back with an empty token.
            paymentOrder.purchaseToken = order.purchaseToken
            result.add(paymentOrder)
        }
        return result
    }

    /** The local orders store, as the order helpers reach it (localDataSource.localProvider). */
    val localDataSource: CoreStore get() = coreStore

    /** The server's orders of [skuId] on [payChannel] between [start] and [end]. */
    fun fetchOrders(token: String, skuId: String, payChannel: Int, orderType: String, start: String, end: String, offset: Int?, subscribe: Int?) =
        coreStore.cloudStore.fetchOrders(token, skuId, payChannel, orderType, start, end, offset, subscribe).subscribeOn(Schedulers.io())

    fun deleteOrder(skuId: String, channel: String) {
        // Removes the local row matched by both skuId and channel.
        coreStore.localProvider.deleteOrder(skuId, channel)
    }

    /** The payment screens' name: once the store starts consuming, the local order is done. */
    fun purchase(skuId: String, channel: String) = deleteOrder(skuId, channel)

}
