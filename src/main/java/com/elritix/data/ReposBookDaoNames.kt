/*
 * Reads and writes the history_op table through raw SQL on Room's database. It also wraps the
 * download table's queries so that book code can call them by book and user. HistoryOpQueries
 * holds only the database, and every call goes to the writable database. Rows come back through
 * one cursor-reading helper. The two Flowables use RxRoom to run their query again whenever
 * history_op is reported changed. BookHistory exposes one history row by book, chapter and reading
 * time.
 */
package com.elritix.data

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import app.book.entity.HistoryOpEntity
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import com.elritix.data.database.downloadDao
import io.reactivex.Flowable
import java.util.concurrent.Callable

// The book database's parts that BookDataRepository names: the reading history (the history_op
// table) and the observed download rows.

/** A book in the reading history: its latest reading (chapter, time). */
data class BookHistory(val op: HistoryOpEntity) {
    val bookId: Int get() = op.book_id
    val chapterId: Int get() = op.chapter_id
    val readTime: Int get() = op.read_time
}

/** Queries on the history_op table. */
class HistoryOpQueries(private val db: RoomDatabase) {

    /**
     * This is a getter, not a stored value: each use asks the open helper for the writable
     * database, and reads go through it too.
     */
    private val sql get() = db.openHelper.writableDatabase

    fun deleteByUserId(userId: Int) {
        // Removes every history row of the user. A user with no rows leaves the table unchanged.
        sql.execSQL("delete from history_op where uid = ?", arrayOf<Any?>(userId))
    }

    /** The user's rows, newest first. */
    fun getHistoryOps(userId: Int): List<HistoryOpEntity> =
        query("select * from history_op where uid = ? order by readTime desc, id desc", arrayOf<Any?>(userId))

    /** Adds the row (replacing the row of the same id, if any). */
    fun insertOrUpdate(op: HistoryOpEntity) {
        // The column list fixes the order of the values: id, book, chapter, reading time, user. An
        // existing row with the same id is replaced.
        sql.execSQL(
            "insert or replace into history_op (id, bookId, chapterId, readTime, uid) values (?, ?, ?, ?, ?)",
            arrayOf<Any?>(op.id, op.book_id, op.chapter_id, op.read_time, op.uid)
        )
    }

    /** The user's latest reading of each book, at most [limit] books, newest first; again at each change. */
    fun getItemss(userId: Int, limit: Int): Flowable<List<HistoryOpEntity>> =
        RxRoom.createFlowable(db, arrayOf("history_op"), Callable {
            // Rows arrive newest first, so distinctBy keeps each book's latest reading. For
            // example, rows for book 1 at time 50, book 2 at 40 and book 1 at 30 give book 1 at 50
            // and book 2 at 40. take then cuts the list to limit, and a limit of 0 gives an empty
            // list.
            getHistoryOps(userId).distinctBy { it.book_id }.take(limit)
        })

    /** The user's latest reading of [bookId]; again at each change (nothing while there is none). */
    fun getItems(bookId: Int, userId: Int): Flowable<HistoryOpEntity> =
        RxRoom.createFlowable(db, arrayOf("history_op"), Callable {
            // limit 1 with the same ordering picks the latest row, and equal reading times fall
            // back to the higher id. concatMap then turns an empty result into no emission and one
            // row into one item.
            query("select * from history_op where uid = ? and bookId = ? order by readTime desc, id desc limit 1", arrayOf<Any?>(userId, bookId))
        }).concatMap { Flowable.fromIterable(it) }

    /**
     * Shared by all the reads. The cursor is closed by use when the block ends, even when an
     * exception is thrown.
     */
    private fun query(statement: String, args: Array<Any?>): List<HistoryOpEntity> =
        sql.query(statement, args).use { c ->
            val list = ArrayList<HistoryOpEntity>(c.count)
            // An empty result skips the loop and returns an empty list presized to zero.
            while (c.moveToNext()) {
                // Column indexes are looked up by name on each row. A missing column throws
                // instead of reading the wrong field.
                val idColumn = c.getColumnIndexOrThrow("id")
                // The constructor takes id, uid, bookId, chapterId and readTime in that order. A
                // null id stays null instead of being read as 0 by getLong.
                list.add(
                    HistoryOpEntity(
                        if (c.isNull(idColumn)) null else c.getLong(idColumn),
                        c.getInt(c.getColumnIndexOrThrow("uid")),
                        c.getInt(c.getColumnIndexOrThrow("bookId")),
                        c.getInt(c.getColumnIndexOrThrow("chapterId")),
                        c.getInt(c.getColumnIndexOrThrow("readTime"))
                    )
                )
            }
            list
        }
}

/**
 * Each call wraps the database anew, and the wrapper keeps no other state. historyOpDao and
 * bookHistoryDao therefore read the same table the same way.
 */
fun AppDatabase.historyOpDao(): HistoryOpQueries = HistoryOpQueries(this)

/** The reading history, on the same table. */
fun AppDatabase.bookHistoryDao(): HistoryOpQueries = HistoryOpQueries(this)

/** Sets the download state and downloaded chapter count of the user's [bookId] (-1, -1: no download). */
fun LocalProvider.updateDownload(userId: Int, bookId: Int, state: Int, downloaded: Int) {
    (holder.database as AppDatabase).downloadDao().updateProgress(state, downloaded, System.currentTimeMillis(), 0, bookId, userId)
}

/** The download table as BookDataRepository names it for a book's download record. */
fun AppDatabase.chapterDownloadDao(): ChapterDownloadQueries = ChapterDownloadQueries(downloadDao())

/** A book's download record by book and user, over the download table's queries. */
class ChapterDownloadQueries(private val downloads: com.elritix.data.database.DownloadQueries) {

    // The download queries take the user before the book, so the arguments are passed in the
    // reverse of this method's order.
    fun deleteBook(bookId: Int, userId: Int) = downloads.delete(userId, bookId)

    // This download query takes the book first, matching this method. It returns null when the
    // user has no record for the book.
    fun getBook(bookId: Int, userId: Int): app.book.entity.DownloadEntity? = downloads.get(bookId, userId)
}
