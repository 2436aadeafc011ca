/*
 * Groups a Float discount with its discountRelief text and the wholeSubscribe integer.
 */
package app.model

data class TipsChapterDownload(
    val discount: Float,
    val discountRelief: String,
    val wholeSubscribe: Int
)
