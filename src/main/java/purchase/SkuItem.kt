/*
 * Describes a purchasable SKU with its display and micros prices, an introductory flag and its
 * offers.
 */
package purchase

data class SkuItem(
    val id: String,
    val currency: String,
    val price: String,
    val microsPrice: Long,
    val introductory: Boolean = false,
    //是否是订阅5.0的商品
    val isVersion5Subs: Boolean = false,
    val offers: List<SkuOffer> = emptyList()
)
