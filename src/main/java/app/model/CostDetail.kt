/*
 * Immutable record tying a book and chapter to coin amounts, a time and a batch flag.
 */
package app.model

data class CostDetail(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val costTime: Long,
    val discountCoin: Int,
    val chapterTitle: String,
    val batch: Boolean
)
