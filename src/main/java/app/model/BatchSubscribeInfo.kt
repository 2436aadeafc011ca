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
)
