/*
 * Carries the reduction totals plus discountRank, an ArrayList whose element type is left open.
 */
package app.model

data class DiscountReductionInfo (
        val totalReductionCoin: Int,
        val totalReductionChapter: Int,
        val total: Int,
        val discountRank: ArrayList<*>
)
