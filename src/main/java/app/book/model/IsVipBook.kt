/*
 * Pairs an integer vipBook value with a string valueName, both immutable.
 */
package app.book.model

data class IsVipBook(
    val vipBook: Int,
    val valueName: String
)
