package app.book.entity

// 支付订单
data class PaymentOrderEntity(
    val skuId: String, // 商品id
    val id: String, // 订单id
    val coin: Int = 0, // 金币
    val premium: Int = 0,
    val price: Double = 0.0, // 金额
    val createTime: Long = 0L,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0L,
    val channel: String,
    val orderType: Int = 0, // 订单类型
    val purchaseToken: String = "",
)
