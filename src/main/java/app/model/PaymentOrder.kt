package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore remark.
     */
    var remark: String = ""

    /** The store's purchase token of a paid order ("" until the purchase is made); not part of equals either. */
    var purchaseToken: String = ""

    /** The order as the payment repository lists its stored orders (values in the stored row's order). */
    constructor(orderCoin: Int, orderPremium: Int, orderPrice: Double, orderCreate: Long, orderId: String, orderStatus: Int,
                productId: String, orderExpiry: Long, orderStatusDesc: String, channelCode: String, payUrl: String) :
        this(orderId, productId, orderCoin, orderPremium, orderPrice, orderCreate, orderStatus, orderStatusDesc, orderExpiry, channelCode, payUrl)
}
