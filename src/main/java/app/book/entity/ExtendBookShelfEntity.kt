/*
 * Wraps a BookShelfEntity with reading position and favourite state.
 */
package app.book.entity

/**
 * Only chapterTitle may be null; bookShelf is mutable, so equality can change later.
 */
data class ExtendBookShelfEntity(
    val bookShelf: BookShelfEntity,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
)
