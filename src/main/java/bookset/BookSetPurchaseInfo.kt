/*
 * Groups integer coin, premium and total amounts with a list whose element type is left open.
 */
package bookset

data class BookSetPurchaseInfo(
    val coin: Int,
    val dedicated_premium: Int,
    val list: ArrayList<*>,
    val premium: Int,
    val total: Int
)
