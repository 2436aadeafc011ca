package app.model

/**
 * Only chapterIds, discountTime and autoBuy are kept; the other values are accepted but not stored.
 */
class ChapterDiscount(
    val chapterIds: IntArray, // 章节id列表
    val discountTime: Long,
    expiryTime: Long,

    discountRelief: String,
    val autoBuy: Boolean,
    discount: String,
    originalPrice: String,
    realPrice: String,
    vipPrice: String,
) {
    /**
     * Leaves discountTime at zero; the two time values and all price strings are empty
     * placeholders.
     */
    constructor(chapterIds: IntArray, autoBuy: Boolean) : this(chapterIds, 0, 0, "", autoBuy, "", "", "", "")
}
