/*
 * Carries a numeric code with text, coin, premium and order-price fields.
 */
package app.model

data class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String
)
