/*
 * Supplies the concrete database. It builds an invalidation tracker over the search_book_history
 * and search_keyword_history tables and wraps a schema delegate in an open helper made by the
 * configured factory. It reports no auto-migrations and no auto-migration specs, and lists
 * ActiveItemClickListener and ActiveItemRunnable as needing no type converters. The DAO is created
 * lazily on first access and then reused, and the volatile field plus a lock on this instance keep
 * it to one object across threads.
 */
package com.elritix.data.search.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.AppSchemaDelegate
import id.ActiveItemClickListener
import id.ActiveItemRunnable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDataBase_Impl : AppDataBase() {
    /**
     * Volatile so that a DAO assigned inside the lock is visible to threads taking the unlocked
     * fast path.
     */
    @Volatile
    @JvmField
    var _searchHistoryDao: ActiveItemClickListener? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // The two empty maps mean no shadow tables and no views, so only these two named tables
        // are tracked for changes.
        return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "search_book_history", "search_keyword_history")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate gets schema version 3, and RoomOpenHelper uses the two hash strings to
        // check the stored schema identity when the database opens.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AppSchemaDelegate(this, 3), "6c2d5bdb008640f6688779612917c5a8", "071fef57768455b725ba927dd513c385")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Always empty, so a schema change cannot be covered by auto-migration here.
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecs
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Both classes map to empty lists, meaning neither needs a type converter.
        _typeConvertersMap.put(ActiveItemClickListener::class.java, Collections.emptyList())
        _typeConvertersMap.put(ActiveItemRunnable::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override val searchHistoryDao: ActiveItemClickListener
        get() {
            // Double-checked creation of the DAO instance.
            val existing = _searchHistoryDao
            // Fast path that returns without locking once the DAO exists.
            if (existing != null) {
                return existing
            }
            synchronized(this) {
                // Re-checked under the lock so that two threads passing the first check together
                // build only one instance.
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = ActiveItemClickListener(this)
                }
                return _searchHistoryDao!!
            }
        }
}
