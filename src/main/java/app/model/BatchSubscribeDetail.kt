/*
 * Immutable record pairing a book's chapter and title with a time value.
 */
package app.model

data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val time: Long,
    val chapterTitle: String
)
