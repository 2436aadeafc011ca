/*
 * Implements the database on Room's base class for one table, user_action_show_time. It builds the
 * SQLite open helper around a schema delegate, registers an invalidation tracker for that table,
 * wipes the table on request and hands out one shared DAO instance. It declares no type
 * converters, no auto-migration specs and no auto-migrations.
 */
package com.elritix.data.useraction.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.AppSchemaDelegate
import dao.UserActionDao
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so that a DAO written inside the lock is visible to threads that take the lock-free
   * path in userActionDao.
   */
  @Volatile
  private var _userActionDao: UserActionDao? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, AppSchemaDelegate(this, 4), "9f528c086c6060cc24b5e7c506b47c55", "080d624a29021b46d2bc5efd6e7e6477")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only user_action_show_time is observed; there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_action_show_time")
  }

  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `user_action_show_time`")
      super.setTransactionSuccessful()
    } finally {
      // This cleanup runs even if the delete fails; VACUUM is skipped while an outer transaction
      // is still open, because SQLite refuses to vacuum inside one.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap[UserActionDao::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  override fun userActionDao(): UserActionDao {
    val dao = _userActionDao
    if (dao != null) {
      return dao
    } else {
      // Double-checked locking: the field is checked again under the lock, so two callers racing
      // here still get the same DAO.
      synchronized(this) {
        if (_userActionDao == null) {
          _userActionDao = UserActionDao(this)
        }
        return _userActionDao!!
      }
    }
  }
}
