/*
 * Holds one reward record: its ids, its costs, the book name, prizeDesc and a Long costTime.
 */
package app.model

data class RewardDetail (
        val id: Int,
        val costTime: Long,
        val costCoin: Int,
        val costPremium: Int,
        val bookId: Int,
        val bookName: String,
        val prizeDesc: String
)
