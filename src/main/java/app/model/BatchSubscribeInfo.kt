package app.model

/**
 * Carries both price and discountPrice as Int, with discount separately as a Float.
 */
data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val price: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String
) {
    /**
     * An offer for the chapters [chapterIds] as the reader builds it: [count] chapters for [price],
     * [discountPrice] after discount, without titles (all zero: no batch offer).
     */
    constructor(chapterIds: List<Int>, count: Int, price: Int, discountPrice: Int) :
        this("", "", count, price, discountPrice, 0, 0f, "")
}
