/*
 * Groups a Float fee, coin and premium counts, names and currency code.
 */
package app.model

data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String
)
