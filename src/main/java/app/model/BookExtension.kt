/*
 * Holds per-book reading position, read time and subscription flags. userId may be null, and
 * isGive and firstChapterId default to false and 0.
 */
package app.model

data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int?,
    val isGive: Boolean = false,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int = 0
)
