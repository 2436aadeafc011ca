/*
 * Gives one product's id, currency, price value, coin, premium and type string.
 */
package app.model

data class FuelPackageCardDetail(
    val productId: String,
    val currency: String,
    val priceValue: Int,
    val coin: Int,
    val premium: Int,
    val type: String
)
