/*
 * Room DAO over the book table. It adds a merge routine on top of the generated single-row insert
 * and lookup. upsert reads each stored row by id before writing the incoming row through put,
 * which replaces on conflict.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.BookEntity

@Dao
abstract class BookDao : RecordLookup() {

    companion object {
        /** The generated DAO over [database]'s `book` table. */
        @JvmStatic
        operator fun invoke(database: androidx.room.RoomDatabase): BookDao = BookDaoSql(database)

        /**
         * For each book, a new id is inserted with bookUpdateTime set to now in seconds. An
         * existing row is rewritten only when chapterUpdateTime differs, and the stored
         * chapterLatestUpdate is kept. Rows whose chapterUpdateTime matches are left untouched.
         */
        @JvmStatic
        fun BookDao.upsert(books: ArrayList<BookEntity>, bu: Boolean) {
            books.forEach { book ->
                val existing = getById(book.bookId)
                if (existing == null) {
                    put(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                } else if (existing.chapterUpdateTime != book.chapterUpdateTime) {
                    // With bu set, bookUpdateState becomes true when the incoming
                    // chapterUpdateTime is later and lastChapterId changed. For example, a stored
                    // row at 100 and an incoming row at 200 with a new lastChapterId gives true.
                    // Once true, the flag stays true.
                    if (bu) {
                        put(
                            book.copy(
                                bookUpdateTime = System.currentTimeMillis() / 1000,
                                chapterLatestUpdate = existing.chapterLatestUpdate,
                                bookUpdateState = (book.chapterUpdateTime > existing.chapterUpdateTime
                                        && book.lastChapterId != existing.lastChapterId)
                                        || existing.bookUpdateState
                            )
                        )
                    } else {
                        put(
                            book.copy(
                                bookUpdateTime = System.currentTimeMillis() / 1000,
                                chapterLatestUpdate = existing.chapterLatestUpdate
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * REPLACE lets upsert overwrite an existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun put(book: BookEntity)

    @Query("select * from book where bookId=:id")
    abstract override fun getById(id: Int): BookEntity?

}
