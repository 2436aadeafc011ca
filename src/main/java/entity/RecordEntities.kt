/*
 * Declares the rows stored for reading progress, reading history, pending shelf syncs and pinned
 * books. The data classes compare by all their fields. SyncRecord is a plain mutable class, so two
 * records with equal fields are still unequal.
 */
package entity

/** The last read place of a user in a book (table read_record); a missing row reads as chapter 0, position 0. */
data class ReadRecord(
    val bookId: Int,
    val userId: Int = 0,
    val chapterId: Int = 0,
    val position: Int = 0,
)

/** One reading event of a user (table read_log); a null id lets the database assign the key. */
data class ReadLog(
    val id: Int?,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int,
    val position: Int,
)

/** A pending sync of the shelf (table sync_record): when, for which user and what kind of change. */
class SyncRecord {
    var id: Int? = null
    var syncTime: Int = 0
    var uid: Int = 0
    var syncDelta: Int = 0
}

/** A book's pinned state in a shelf folder (table book_top); bookId 0 marks the folder itself. */
data class BookTop(
    val top: Boolean,
    val folderId: Int,
    val bookId: Int,
    val userId: Int,
)
