/*
 * Holds one book's library record: its reading position by chapter and index, read and favorite
 * times, some flags, and badge text and color.
 */
package app.book.entity

data class BookLibraryEntity(
    var bookId: Int = 0,
    var chapterId: Int = 0,
    val chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0L,
    var favorite: Boolean = false,
    val autoSubscribe: Boolean = false,
    var favTime: Long = 0L,
    var isGive: Int = 0,
    var uid: Int = 0,
    var badgeText: String = "",
    var badgeColor: String = "",
    val firstChapterId: Int = 0
)
