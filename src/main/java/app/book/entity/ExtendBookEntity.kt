/*
 * Pairs a BookEntity with the user's reading position, favourite and subscription flags, and badge
 * data.
 */
package app.book.entity

/**
 * Every field is required; none has a default or may be null.
 */
data class ExtendBookEntity(
    val book: BookEntity,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Int,
    val uid: Int,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId:Int
)
