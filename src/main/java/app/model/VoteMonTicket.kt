/*
 * Month ticket counts: the book's count held as a string, the user's as an integer.
 */
package app.model

data class VoteMonTicket(
    val bookMonthTicket: String,
    val userMonthTicket: Int
)
