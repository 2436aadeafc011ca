/*
 * Immutable row pairing reduction coin and chapter counts with a user's id, site and nick.
 */
package app.model

data class DiscountRank(
    val reductionCoin: Int,
    val reductionChapter: Int,
    val date: String,
    val userId: Int,
    val siteId: Int,
    val userNick: String
)
