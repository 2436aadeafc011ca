/*
 * Stores and reads book rows through Room. put runs one insert-or-replace inside a transaction;
 * the statement text is built from COLUMNS and the values are bound by position from a parallel
 * array. getById runs a one-parameter select and maps the first row back through read. Column
 * names and placeholders both come from COLUMNS, so its order must match the value array in bind.
 */
package app.book.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.entity.BookEntity
import app.book.entity.ImageEntity

/**
 * The generated side of [BookDao] (built by `BookDao(database)`): stores and reads rows of the
 * `book` table, the cover split into its `vert` and `horz` columns.
 */
internal class BookDaoSql(private val database: RoomDatabase) : BookDao() {

    /**
     * The adapter turns createQuery into a statement and calls bind for each entity; with 38
     * columns the statement has 38 placeholders.
     */
    private val insert = object : EntityInsertionAdapter<BookEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `book` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" +
                COLUMNS.joinToString(",") { "?" } + ")"

        override fun bind(s: SupportSQLiteStatement, b: BookEntity) {
            val values = arrayOf<Any?>(
                b.bookId, b.name, b.chapterCount, b.authorName, b.authorId, b.cover?.vert, b.cover?.horz,
                b.caption, b.shortCaption, b.category, b.subcategory, b.lastChapterId, b.lastChapterTitle,
                b.chapterUpdateTime, b.voteNumber, b.readNumber, b.status, b.label, b.tags, b.wordCount,
                b.sectionId, b.entireSubscribe, b.bookUpdateTime, b.chapterLatestUpdate, b.evaluation,
                b.bookUpdateState, b.score, b.bookTag, b.createTime, b.copyright, b.isOriginal, b.ageClass,
                b.authorHomeLink, b.totalPv, b.vipBookLabel, b.bookVip, b.isVipPreempt, b.isShortStory
            )
            // SQLite parameters are 1-based, hence i + 1. Index 0 (bookId) binds to the first
            // placeholder, and indexes 5 and 6 bind the cover's vert and horz, both null when
            // cover is null.
            values.forEachIndexed { i, v ->
                when (v) {
                    // Boolean becomes 0 or 1 and Float is bound as a double. Float is tested
                    // before Number, so it keeps its fraction instead of being cut to a Long.
                    null -> s.bindNull(i + 1)
                    is String -> s.bindString(i + 1, v)
                    is Boolean -> s.bindLong(i + 1, if (v) 1L else 0L)
                    is Float -> s.bindDouble(i + 1, v.toDouble())
                    is Number -> s.bindLong(i + 1, v.toLong())
                }
            }
        }
    }

    /**
     * Asserts that the call is not inside a suspending transaction. endTransaction in finally
     * commits only when setTransactionSuccessful was reached, so an insert that throws is rolled
     * back.
     */
    override fun put(book: BookEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insert.insert(book)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns null when no row matches; otherwise only the first row is read.
     */
    override fun getById(id: Int): BookEntity? {
        val query = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1)
        query.bindLong(1, id.toLong())
        database.assertNotSuspendingTransaction()
        val c = database.query(query, null)
        try {
            return if (c.moveToFirst()) read(c) else null
        } finally {
            // Closes the cursor and then releases the pooled query, even when read throws.
            c.close()
            query.release()
        }
    }

    /**
     * s turns a NULL text column into an empty string, while o keeps NULL and is used only for the
     * cover columns. A cover is rebuilt when either vert or horz is set, so a row with only vert
     * gives ImageEntity(vert, null). 0/1 integer columns become Booleans by comparing with zero.
     */
    private fun read(c: Cursor): BookEntity {
        fun s(n: String): String = c.getString(c.getColumnIndexOrThrow(n)) ?: ""
        fun o(n: String): String? = c.getColumnIndexOrThrow(n).let { if (c.isNull(it)) null else c.getString(it) }
        fun i(n: String): Int = c.getInt(c.getColumnIndexOrThrow(n))
        fun l(n: String): Long = c.getLong(c.getColumnIndexOrThrow(n))
        val vert = o("vert")
        val horz = o("horz")
        return BookEntity(
            i("bookId"), s("name"), i("chapterCount"), s("authorName"), i("authorId"),
            if (vert == null && horz == null) null else ImageEntity(vert, horz),
            s("caption"), s("shortCaption"), s("category"), s("subcategory"), i("lastChapterId"),
            s("lastChapterTitle"), l("chapterUpdateTime"), i("voteNumber"), i("readNumber"), i("status"),
            s("label"), s("tags"), i("wordCount"), i("sectionId"), i("entireSubscribe") != 0,
            l("bookUpdateTime"), l("chapterLatestUpdate"), s("evaluation"), i("bookUpdateState") != 0,
            c.getFloat(c.getColumnIndexOrThrow("score")), s("bookTag"), l("createTime"), s("copyright"),
            i("isOriginal"), s("ageClass"), s("authorHomeLink"), s("totalPv"), i("vipBookLabel"),
            i("bookVip"), i("isVipPreempt"), i("isShortStory") != 0
        )
    }

    private companion object {
        val COLUMNS = listOf(
            "bookId", "name", "chapterCount", "authorName", "authorId", "vert", "horz", "caption",
            "shortCaption", "category", "subcategory", "lastChapterId", "lastChapterTitle",
            "chapterUpdateTime", "voteNumber", "readNumber", "status", "label", "tags", "wordCount",
            "sectionId", "entireSubscribe", "bookUpdateTime", "chapterLatestUpdate", "evaluation",
            "bookUpdateState", "score", "bookTag", "createTime", "copyright", "isOriginal", "ageClass",
            "authorHomeLink", "totalPv", "vipBookLabel", "bookVip", "isVipPreempt", "isShortStory"
        )
    }
}
