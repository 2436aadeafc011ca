/*
 * Describes one offer of a SKU, priced as display text and in micros.
 */
package purchase

data class SkuOffer(
    val id: String,
    val price: String,
    val microsPrice: Long
)
