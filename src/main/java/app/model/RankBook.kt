package app.model

import com.elritix.domain.model.Image

/**
 * Trailing comma is allowed here; score is a Double, unlike the Float score on EndPageBook, so
 * shared display code must convert.
 */
data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    @JvmField val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: Image?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int,
    val dataId: String,
    val rankGroupId: Int,
    val rankType: String,
    val sourceTotalPv: Int,
    val traceId: String,
    /** The server's recommendation strategy and experiment for this row, when it sends them. */
    val alg: String? = null,
    val exp: String? = null,
) {
    /** The same as [bookId]. */
    val id: Int get() = bookId
}
