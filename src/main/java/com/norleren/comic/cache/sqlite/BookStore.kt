/*
 * Maps book records between the BookStore SQLite table and CacheBook objects, and holds the
 * table's CREATE statement and the SELECT strings run against it. toContentValues turns a
 * CacheBook into column values for an insert or update. fromCursor reads one row of any of the
 * SELECT * queries back into a CacheBook. The schema string must list every column those two
 * methods use. Migrate runs it on a fresh database and adds the same columns step by step on
 * upgrade, so the two files have to change together.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException

import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.model.CacheImage

class BookStore {
    companion object {
        const val BOOK_TABLE_NAME = "BookStore"

        /**
         * Full table definition for a newly created database. Inserted rows that lack a value get
         * the defaults here, such as status 1, section_id 3, and 0 for deleted, dirty and
         * new_update. Columns without a DEFAULT, such as auto_subscribe and chapterUpdateTime,
         * stay null.
         */
        @JvmField
        val createTableSql = "CREATE TABLE $BOOK_TABLE_NAME(id INTEGER PRIMARY KEY," +
                "name TEXT," +
                "updateTime TEXT," +
                "lastReadTime TEXT," +
                "lastReadChapter INTEGER DEFAULT 0," +
                "lastReadPosition INTEGER DEFAULT 0," +
                "chapterUpdateTime TEXT," +
                "localUpdateTime INTEGER DEFAULT 0," +
                "lastbookcaseTime TEXT," +
                "chapterCount INTEGER," +
                "book_price INTEGER," +
                "authorName TEXT," +
                "lastReadTitle TEXT," +
                "authorId INTEGER," +
                "cover TEXT," +
                "big_cover TEXT DEFAULT ''," +
                "big_cover_2 TEXT DEFAULT ''," +
                "description TEXT default ''," +
                "category TEXT default ''," +
                "subcategory TEXT," +
                "deleted INTEGER DEFAULT 0," +
                "subscribe INTEGER," +
                "lastChapterId INTEGER," +
                "lastChapterTitle TEXT," +
                "favorite INTEGER," +
                " vote_number INTEGER default 0," +
                " status INTEGER default 1," +
                " auto_subscribe INTEGER," +
                " words_count INTEGER," +
                " new_update INTEGER default 0," +
                " dirty INTEGER default 0," +
                " tags TEXT," +
                "copyright TEXT," +
                "section_id INTEGER default 3 )"

        /**
         * Builds the column values for one book. Only the listed columns are written. On update,
         * reading progress (lastReadTime, lastReadChapter, lastReadPosition, lastReadTitle),
         * lastbookcaseTime, chapterUpdateTime, auto_subscribe and new_update keep their stored
         * values. On insert they take the table defaults or null. Booleans are stored as 1 or 0.
         */
        fun toContentValues(book: CacheBook) = ContentValues().also {
            "updateBookInfo11:${book.status}"

            it.put("id", book.id)
            it.put("name", book.name)
            it.put("updateTime", book.updateTime)
            it.put("chapterCount", book.chapterCount)
            it.put("authorName", book.authorName)
            it.put("authorId", book.authorId)
            it.put("book_price", book.price)
            // Both cover columns are null when the book has no cover object; big_cover and
            // big_cover_2 both take the horizontal image.
            it.put("cover", book.cover?.vert)
            it.put("big_cover", book.cover?.horz)
            it.put("big_cover_2", book.cover?.horz)
            it.put("category", book.category)
            it.put("subcategory", book.subcategory)
            it.put("description", book.intro)
            it.put("vote_number", book.voteNumber)
            it.put("status", book.status)
            it.put("lastChapterId", book.lastChapterId)
            it.put("lastChapterTitle", book.lastChapterTitle)
            it.put("favorite", if (book.favorite) 1 else 0)
            it.put("subscribe", if (book.subscribe) 1 else 0)
            it.put("dirty", book.dirty)
            it.put("words_count", book.wordsCount)
            it.put("deleted", if (book.deleted) 1 else 0)
            it.put("tags", book.tags)
            // Stamped with the current epoch milliseconds on every call rather than taken from the
            // book, so each write records when it happened locally.
            it.put("localUpdateTime", System.currentTimeMillis())
            it.put("copyright", book.copyright)
            it.put("section_id", book.section_id)
        }

        /**
         * Reads the row the cursor currently points at without moving it. The caller must first
         * move the cursor onto a row, for example with moveToFirst or moveToNext, and keep it
         * open. A closed cursor, or one before the first or after the last row, throws
         * CursorIndexOutOfBoundsException.
         */
        fun fromCursor(cursor: Cursor): CacheBook {
            if (cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
                throw CursorIndexOutOfBoundsException("cursor not point to the row.")
            }

            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val name = cursor.getString(cursor.getColumnIndex("name"))
            val updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"))
            // Where ?: "" is applied, a null text column becomes an empty string. name, authorName
            // and both cover columns are passed on as read and may be null.
            val lastReadTime = (cursor.getString(cursor.getColumnIndex("lastReadTime")) ?: "")
            val lastbookcaseTime =
                (cursor.getString(cursor.getColumnIndex("lastbookcaseTime")) ?: "")
            val lastReadChapter = cursor.getInt(cursor.getColumnIndex("lastReadChapter"))
            val lastChapterId = cursor.getInt(cursor.getColumnIndex("lastChapterId"))
            val lastReadPosition = cursor.getInt(cursor.getColumnIndex("lastReadPosition"))
            val chapterCount = cursor.getInt(cursor.getColumnIndex("chapterCount"))
            val bookPrice = cursor.getInt(cursor.getColumnIndex("book_price"))
            val authorName = cursor.getString(cursor.getColumnIndex("authorName"))
            val lastReadTitle = (cursor.getString(cursor.getColumnIndex("lastReadTitle")) ?: "")
            val authorId = cursor.getInt(cursor.getColumnIndex("authorId"))
            val cover = cursor.getString(cursor.getColumnIndex("cover"))
            val bigCover = cursor.getString(cursor.getColumnIndex("big_cover"))

            // Only a stored 1 counts as true; 0 or any other number gives false.
            val subscribe =
                if (cursor.getInt(cursor.getColumnIndex("subscribe")) == 1) true else false
            val favorite =
                if (cursor.getInt(cursor.getColumnIndex("favorite")) == 1) true else false
            val autoSubscribe =
                if (cursor.getInt(cursor.getColumnIndex("auto_subscribe")) == 1) true else false
            // The table's chapterUpdateTime becomes the book's lastUpdateTime below. big_cover_2
            // is not read back, so only big_cover feeds the horizontal cover.
            val chapterUpdateTime = cursor.getLong(cursor.getColumnIndex("chapterUpdateTime"))
            val lastChapterTitle =
                (cursor.getString(cursor.getColumnIndex("lastChapterTitle")) ?: "")

            val intro = (cursor.getString(cursor.getColumnIndex("description")) ?: "")
            val category = (cursor.getString(cursor.getColumnIndex("category")) ?: "")
            val subcategory = (cursor.getString(cursor.getColumnIndex("subcategory")) ?: "")
            val voteNumber = cursor.getInt(cursor.getColumnIndex("vote_number"))
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
            val wordsCount = cursor.getInt(cursor.getColumnIndex("words_count"))
            val newUpdate = cursor.getInt(cursor.getColumnIndex("new_update"))
            val deleted = if (cursor.getInt(cursor.getColumnIndex("deleted")) == 1) true else false
            val tags = (cursor.getString(cursor.getColumnIndex("tags")) ?: "")
            val copyright = (cursor.getString(cursor.getColumnIndex("copyright")) ?: "")
            val sectionId = cursor.getInt(cursor.getColumnIndex("section_id"))

            return CacheBook(
                id = id,
                name = name,
                cover = CacheImage(vert = cover, horz = bigCover),
                status = status,
                updateTime = updateTime,
                lastUpdateTime = chapterUpdateTime,
                authorName = authorName,
                authorId = authorId,
                category = category,
                subcategory = subcategory,
                intro = intro,
                copyright = copyright,
                price = bookPrice,
                chapterCount = chapterCount,
                wordsCount = wordsCount,
                subscribe = subscribe,
                lastReadTime = lastReadTime,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle,
                voteNumber = voteNumber,
                tags = tags,
                lastReadChapter = lastReadChapter,
                lastReadChapterTitle = lastReadTitle,
                lastReaderPosition = lastReadPosition,
                autoSubscribe = autoSubscribe,
                dirty = dirty,
                favorite = favorite,
                newUpdate = newUpdate,
                deleted = deleted,
                section_id = sectionId,
                lastBookCaseTime = lastbookcaseTime
            )
        }

        /**
         * Favorites not marked deleted, in no set order. deletedFavoriteBooksQuery below gives the
         * matching set with deleted=1.
         */
        @JvmField
        val activeFavoriteBooksQuery =
            "SELECT * FROM $BOOK_TABLE_NAME WHERE deleted=0 AND favorite=1 "

        @JvmField
        val deletedFavoriteBooksQuery =
            "SELECT * FROM $BOOK_TABLE_NAME WHERE deleted=1 AND favorite=1 "

        @JvmField
        val autoSubscribeBooksQuery =
            "SELECT * FROM $BOOK_TABLE_NAME WHERE auto_subscribe=1 " +
                    " ORDER BY lastReadTime DESC"

        /**
         * Takes one bound argument, the book id, in place of the ?. It returns no row when the
         * book exists but auto_subscribe is not 1.
         */
        @JvmField
        val autoSubscribeBookByIdQuery =
            "SELECT * FROM $BOOK_TABLE_NAME WHERE auto_subscribe=1  AND id=?"

        /**
         * Primary-key lookup, so it yields at most one row; the id is bound in place of the ?.
         */
        @JvmField
        val bookByIdQuery = "SELECT * FROM $BOOK_TABLE_NAME WHERE id=?"


        /**
         * Same rows as activeFavoriteBooksQuery, with the newest lastbookcaseTime first.
         */
        @JvmField
        val favoriteBooksQuery =
            "SELECT * FROM $BOOK_TABLE_NAME WHERE deleted=0  AND favorite=1 " +
                    " ORDER BY lastbookcaseTime DESC"

        /**
         * Books with a non-empty last-read title, most recently read first. A row whose
         * lastReadTitle is null or '' never appears.
         */
        @JvmField
        val recentlyReadBooksQuery =
            "SELECT * FROM $BOOK_TABLE_NAME where lastReadTitle NOT NULL  AND lastReadTitle <> '' " +
                    " ORDER BY lastReadTime DESC"

        /**
         * Same filter and order as recentlyReadBooksQuery, limited to the single most recent row.
         * The cursor is empty when no book has a last-read title.
         */
        @JvmField
        val lastReadBookQuery =
            "SELECT * FROM $BOOK_TABLE_NAME where lastReadTitle NOT NULL  AND lastReadTitle != '' " +
                    " ORDER BY lastReadTime DESC LIMIT 1"
    }
}
