/*
 * Each call runs the stored query and reads the cursor row by row into bookmark entities, which it
 * returns as a list. The cursor is always closed, and the query is released when asked, even when
 * reading throws.
 */
package com.google.android.gms.ads.nonagon.signalgeneration

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.book.dao.ReadRecordDao
import app.book.entity.BookmarkEntity
import java.util.concurrent.Callable

/**
 * A Room query callable under the short name the data layer uses (from its callers): runs [query]
 * on the database of [dao] each time it is called and reads the rows by [kind]; kind 11 reads
 * bookmark rows (DataComponent.rxBookmarks). [release] gives the query back to the pool after the
 * call.
 */
class j_2(private val dao: Any, private val kind: Int, private val query: androidx.room.x_2, private val release: Boolean) :
    Callable<List<BookmarkEntity>> {

    override fun call(): List<BookmarkEntity> {
        // Only kind 11 is handled; any other kind fails before the database is touched.
        if (kind != 11) throw IllegalArgumentException("Unknown query kind $kind")
        // The dao must be a ReadRecordDao whose database is a RoomDatabase; false tells Room not
        // to copy the cursor into memory.
        val cursor: Cursor = DBUtil.query((dao as ReadRecordDao).database as RoomDatabase, query, false)
        try {
            // Presized to the row count; an empty result gives an empty list, never null.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Each column is looked up by name, and getColumnIndexOrThrow throws when the
                // query did not select it, so the query must return all nine columns.
                val entity = BookmarkEntity(
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bookId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "markDesc")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTime")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId"))
                )
                // The id is not a constructor argument, so it is set after the entity is built.
                entity.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"))
                list.add(entity)
            }
            return list
        } finally {
            cursor.close()
            // Runs after the cursor is closed, whether reading succeeded or threw; i is called
            // only when release is true.
            if (release) query.i()
        }
    }
}
