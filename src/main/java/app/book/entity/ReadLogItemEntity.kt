/*
 * Holds one reading record: book and chapter identifiers and titles, a position, read time and
 * optional cover.
 */
package app.book.entity

data class ReadLogItemEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: ImageEntity?,
    val bookUpdate: Long,
)
