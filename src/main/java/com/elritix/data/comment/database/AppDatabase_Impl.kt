/*
 * Implements the abstract comment database for Room, tracking only the comment_like table for
 * change notifications. `createOpenHelper` wraps a `RoomOpenHelper` callback in a SQLite
 * configuration and hands it to the factory from the passed config. `commentDao` lazily builds one
 * shared DAO with double-checked locking on the volatile field. `clearAllTables` wipes
 * comment_like inside a transaction. No auto-migrations or migration specs are declared.
 */
package com.elritix.data.comment.database

import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.OpenHelperDelegate
import dao.CommentDao
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDatabase_Impl : AppDatabase() {

    /**
     * Cached DAO; volatile so a value set inside the synchronized block is seen by the unlocked
     * fast-path read in `commentDao`.
     */
    @Volatile
    @JvmField
    var _commentDao: CommentDao? = null

    /**
     * Change observers are notified only for comment_like, since no shadow tables or views are
     * registered.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)

        return InvalidationTracker(this, shadowTablesMap, viewTables, "comment_like")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room's open-helper callback bound to this database; the two hex strings are passed
        // through unchanged to `RoomOpenHelper`.
        val supportOpenHelperFactory =
            RoomOpenHelper(config, OpenHelperDelegate(this), "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540")
        // Combines the context and database name from the Room config with the callback above; the
        // config's own factory then builds the real helper.
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, supportOpenHelperFactory, false, false)

        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return hashSetOf()
    }

    /**
     * `CommentDao` is mapped to an empty list, so no type converters are required for it.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        return hashMapOf(
            CommentDao::class.java to emptyList<Class<*>>()
        )
    }

    override fun commentDao(): CommentDao {
        val current = _commentDao
        if (current != null) {
            return current
        }
        // Re-reads the field under the lock, so two threads racing past the null check still share
        // one `CommentDao` instance.
        return synchronized(this) {
            var instance = _commentDao
            if (instance == null) {
                instance = CommentDao(this)
                _commentDao = instance
            }
            instance
        }
    }

    /**
     * Empties the comment_like table in one transaction.
     */
    override fun clearAllTables() {
        // Room refuses this on the main thread, because deleting rows blocks on disk I/O.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `comment_like`")
            setTransactionSuccessful()
        } finally {
            // Runs whether or not the delete throws, so a failed `DELETE` rolls back instead of
            // leaving a transaction open.
            endTransaction()
        }
    }
}
