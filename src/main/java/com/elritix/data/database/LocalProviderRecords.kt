/*
 * Small query classes over the reading, sync and top tables, each running raw SQL on the open
 * helper's writable database. Inserts use CONFLICT_REPLACE, so a row that clashes on a table's
 * keys is overwritten. The deleteByUser methods drop one user's rows and leave other users' rows
 * alone. None of these writes calls the invalidation tracker, so Room observers of these tables
 * get no signal from them.
 */
package com.elritix.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import entity.BookTop
import entity.ReadLog
import entity.ReadRecord
import entity.SyncRecord

// The record DAOs LocalProvider calls on the database, on the tables read_record, sync_record,
// read_log, user_record and book_top of the book database's schema (androidx.work.impl.AppSchemaDelegate).

fun AppDatabase.readRecordDao(): ReadRecordQueries = ReadRecordQueries(this)

/**
 * Like the other factories here, builds a new wrapper over the same database on each call.
 */
fun AppDatabase.syncRecordDao(): SyncRecordQueries = SyncRecordQueries(this)

fun AppDatabase.userRecordDao(): UserRecordQueries = UserRecordQueries(this)

fun AppDatabase.readLogDao(): ReadLogQueries = ReadLogQueries(this)

fun AppDatabase.bookTopDao(): BookTopQueries = BookTopQueries(this)

/** Queries on the read_record table. */
class ReadRecordQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    // The first row for the user and book, or null; a column absent from the table makes the read
    // throw.
    fun get(userId: Int, bookId: Int): ReadRecord? =
        sql.query("select * from read_record where userId = ? and bookId = ? limit 1", arrayOf<Any?>(userId, bookId)).use { c ->
            if (!c.moveToFirst()) return@use null
            ReadRecord(
                bookId = c.getInt(c.getColumnIndexOrThrow("bookId")),
                userId = c.getInt(c.getColumnIndexOrThrow("userId")),
                chapterId = c.getInt(c.getColumnIndexOrThrow("chapterId")),
                position = c.getInt(c.getColumnIndexOrThrow("position")),
            )
        }

    fun deleteByUser(userId: Int) {
        sql.execSQL("delete from read_record where userId = ?", arrayOf<Any?>(userId))
    }

    // Deletes the rows of every user, unlike deleteByUser.
    fun clear() {
        sql.execSQL("delete from read_record")
    }
}

/** Queries on the sync_record table. */
class SyncRecordQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    /**
     * A record that clashes with a stored row on the table's keys replaces it.
     */
    fun insert(record: SyncRecord) {
        sql.insert("sync_record", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("id", record.id)
            put("syncTime", record.syncTime)
            put("uid", record.uid)
            put("syncDelta", record.syncDelta)
        })
    }

    /**
     * This table keys its user column as uid.
     */
    fun deleteByUser(uid: Int) {
        sql.execSQL("delete from sync_record where uid = ?", arrayOf<Any?>(uid))
    }
}

/** Queries on the user_record table. */
class UserRecordQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    fun deleteByUser(uid: Int) {
        sql.execSQL("delete from user_record where uid = ?", arrayOf<Any?>(uid))
    }
}

/** Queries on the read_log table. */
class ReadLogQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    /**
     * Follows the same replace rule as the other inserts.
     */
    fun insert(log: ReadLog) {
        sql.insert("read_log", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("id", log.id)
            put("userId", log.userId)
            put("bookId", log.bookId)
            put("chapterId", log.chapterId)
            put("position", log.position)
        })
    }

    fun deleteByUser(userId: Int) {
        sql.execSQL("delete from read_log where userId = ?", arrayOf<Any?>(userId))
    }
}

/** Queries on the book_top table. */
class BookTopQueries(private val db: RoomDatabase) {

    private val sql get() = db.openHelper.writableDatabase

    /**
     * Replaces any row that clashes on the table's keys.
     */
    fun save(item: BookTop) {
        sql.insert("book_top", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("top", item.top)
            put("folderId", item.folderId)
            put("bookId", item.bookId)
            put("userId", item.userId)
        })
    }

    fun insertAll(items: List<BookTop>) {
        // Saves all items in one transaction, committed together or not at all.
        db.runInTransaction { items.forEach { save(it) } }
    }

    /** Clears the top flag of every row of the user's folder. */
    fun resetTop(folderId: Int, userId: Int) {
        // Rows in other folders or of other users keep their top.
        sql.execSQL("update book_top set top = 0 where folderId = ? and userId = ?", arrayOf<Any?>(folderId, userId))
    }
}
