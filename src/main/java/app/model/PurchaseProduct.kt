/*
 * Immutable description of a purchasable product: its price, currency, ProductType and many
 * display fields. A bonusRate is derived once at construction from the numeric-string fields. The
 * short constructor fills in defaults, and withType copies the product with another type.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct.ProductType

data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val isNewUserEvent: Boolean,
    val defaultSelected: Boolean,
    val prizePremium: String,
    val prizePremiumNum: Int,
    val prizeExpireTime: Long,
    val vipPremiumNum: Int,
    val coinUnit: String,
    val discount: Double,
    val discountDays: String,
    val discountDesc: String,
    val discountRelief: String,
    val eventId: Int,
    val isMost: Int,
    val orderSubjectNum: String,
    val premiumUnit: String,
    val vipTimeType: Int,
    val isFirstMonth: Boolean,
    val firstMonthPrice: Int,
    val originPrice: Int
) {
    /**
     * The sum is (premiumNum + prizePremiumNum, plus vipPremiumNum only when isOpenVip) divided by
     * coinNum, times 100, then truncated. For example, 50 + 10 + 20 over "200" gives 40.
     * Non-numeric strings throw here. With the short constructor's defaults, 0/0 is NaN, which
     * toInt turns into 0.
     */
    val bonusRate = ((premiumNum.toFloat() + prizePremiumNum + (if (isOpenVip) vipPremiumNum else 0)) / coinNum.toFloat() * 100).toInt()

    /**
     * Every other field gets empty strings, zeros or false, and the numeric strings get "0"; only
     * defaultSelected is set to true.
     */
    constructor(id: String, priceValue: Int, currencyCode: String, type: ProductType) : this(
        id,
        "",
        "",
        priceValue,
        false,
        currencyCode,
        type,
        "",
        "",
        false,
        "",
        "",
        "0",
        "0",
        false,
        0L,
        0L,
        false,
        true,
        "0",
        0,
        0L,
        0,
        "",
        0.0,
        "",
        "",
        "",
        0,
        0,
        "",
        "",
        0,
        false,
        0,
        0
    )

    /**
     * The copy runs the primary constructor again, so bonusRate is recomputed from the same
     * values.
     */
    fun withType(type: ProductType) = copy(type = type)
}
