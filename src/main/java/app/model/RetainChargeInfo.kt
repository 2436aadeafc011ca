/*
 * Immutable charge offer that keeps the current amounts beside their original price, coin and
 * premium counts.
 */
package app.model

/**
 * premium and id are Strings while premiumNum, priceValue, retainId and every original field are
 * Ints.
 */
data class RetainChargeInfo(
    val badgeColor: String,
    val badgeText: String,
    val coinNum: Int,
    val id: String,
    val name: String,
    val originalPrice: Int,
    val premium: String,
    val premiumNum: Int,
    val priceValue: Int,
    val prize: String,
    val currencyCode: String,
    val retainId: Int,
    val originalCoin: Int,
    val originalPremium: Int,
    val originalVipPremium: Int
)
