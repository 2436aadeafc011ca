/*
 * Room schema delegate for a one-table database. createAllTables makes comment_like keyed by
 * comment id, dropAllTables removes it, and the create and open hooks do nothing.
 */
package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of the comment database (com.elritix.data.comment.database.AppDatabase), version 1:
 * one table, comment_like, holding whether the user liked a comment (id, like).
 */
class OpenHelperDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets Room rerun this on an existing file without error. Each comment id
        // holds one like row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `comment_like`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }
}
