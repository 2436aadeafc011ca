/*
 * Carries one discount offer's detail: product, price and currency, whether it is bought, expiry,
 * reduction texts, images, rule text, untyped rank and privilege lists, a banner and store
 * recommendations.
 */
package app.model

data class DiscountDetailInfo(
    val productId: String,
    val price: Int,
    val currencyCode: String,
    val discount: Int,
    val discountDesc: String,
    val isBought: Boolean,
    val expiryTime: Long,
    val averageReduction: String,
    val totalReductionCoin: Int,
    val totalReplaceText: String,
    val buyImageUrl: String,
    val boughtImageUrl: String,
    val ruleDesc: String,
    val discountRank: ArrayList<Any>,
    val privileges: ArrayList<Any>,
    val banner: DialogRecommendBanner,
    val recommends: StoreRecommend
)
