package app.book.entity

/**
 * A row of the history_op table: one reading of a book (chapter and time, in seconds) by user
 * [uid], kept until it is pushed to the cloud history. A null [id] lets the table number a new row.
 */
data class HistoryOpEntity(
    val id: Long?,
    val uid: Int,
    val book_id: Int,
    val chapter_id: Int,
    val read_time: Int
)
