/*
 * Supplies the concrete database behind AppDatabase. It creates the SQLite open helper from the
 * given configuration, sets up an invalidation tracker over sixteen tables and two views, and
 * reports empty converter, auto-migration-spec and auto-migration collections. It also hands out
 * DAO objects: each getter creates its object once, on first call, and keeps it in a matching
 * @Volatile field, and every later call returns that object. All getters lock on the database
 * instance itself, so they share one monitor.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.book.dao.BillingRepository
import app.book.dao.BookDao
import app.book.dao.BookShelfDao
import app.book.dao.CacheStore
import dao.DatabaseStatement
import app.book.dao.DependencyGraphStore
import app.book.dao.DownloadDao
import dao.ExtraDao
import dao.FeedDao
import app.book.dao.FieldReducer
import app.book.dao.LatchingEventListener
import app.book.dao.LayoutMetrics
import app.book.dao.LazyViewModelProperty
import app.book.dao.LibraryDao
import app.book.dao.MultiTypeHolder
import app.book.dao.ReadRecordDao
import app.book.dao.RecordLookup
import app.book.dao.AppUtils
import app.book.dao.UserDao
import org.spongycastle.i18n.TextLayoutSteps
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
  @JvmField @Volatile var _userDao: BookDao? =
 null

  @JvmField @Volatile var _bookDao: LibraryDao? =
 null

  @JvmField @Volatile var _bookmarkDao: ReadRecordDao? =
 null

  @JvmField @Volatile var _downloadDao: LatchingEventListener? =
 null

  @JvmField @Volatile var _readingStatisticDao: BillingRepository? =
 null

  @JvmField @Volatile var _paymentOrderDao: LayoutMetrics? =
 null

  @JvmField @Volatile var _historyOpDao: DependencyGraphStore? =
 null

  @JvmField @Volatile var _shelfOpDao: CacheStore? =
 null

  @JvmField @Volatile var _bookShelfDao: MultiTypeHolder? =
 null

  @JvmField @Volatile var _commentLikeDao: LazyViewModelProperty? =
 null

  @JvmField @Volatile var _libraryDao: BookShelfDao? =
 null

  @JvmField @Volatile var _searchHistoryDao: DownloadDao? =
 null

  @JvmField @Volatile var _subscribeDao: UserDao? =
 null

  /**
   * Builds a RoomOpenHelper around an AppSchemaDelegate bound to this database, together with two
   * fixed hash strings. It wraps that helper in a configuration that uses the context and name
   * from config, with both boolean options false, and lets the configured factory create the
   * helper.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = androidx.room.RoomOpenHelper(config, androidx.work.impl.AppSchemaDelegate(this), "32ad950d1c39c1050b3af75f864e99c0",
        "e1889ce1fd4088d82cf7f72d43bc7d80")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false,
        false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No shadow tables are mapped, and two views are mapped to the tables they read. For example, a
   * write to library touches both extend_book and extend_book_shelf, while a write to book touches
   * only extend_book. A new view needs an entry here with its tables, or the tracker has no table
   * set for it.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    // view name -> tables the view reads from
    val _viewTables = HashMap<String, Set<String>>(2)
    val _set1 = HashSet<String>(2)
    _set1.add("library")
    _set1.add("book")
    _viewTables.put("extend_book", _set1)
    val _set2 = HashSet<String>(2)
    _set2.add("book_shelf")
    _set2.add("library")
    _viewTables.put("extend_book_shelf", _set2)
    // Every table named in the two view sets above also appears in this list of sixteen.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "book", "library",
        "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic",
        "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark",
        "ads_config", "book_shelf", "download")
  }

  /**
   * Returns eighteen entries, one per listed class, each mapped to an empty list, so none of these
   * classes declares a required type converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _hashMap = HashMap<Class<*>, List<Class<*>>>()
    _hashMap.put(UserDao::class.java, Collections.emptyList())
    _hashMap.put(RecordLookup::class.java, Collections.emptyList())
    _hashMap.put(LibraryDao::class.java, Collections.emptyList())
    _hashMap.put(AppUtils::class.java, Collections.emptyList())
    _hashMap.put(ReadRecordDao::class.java, Collections.emptyList())
    _hashMap.put(LatchingEventListener::class.java, Collections.emptyList())
    _hashMap.put(ExtraDao::class.java, Collections.emptyList())
    _hashMap.put(BillingRepository::class.java, Collections.emptyList())
    _hashMap.put(LayoutMetrics::class.java, Collections.emptyList())
    _hashMap.put(DependencyGraphStore::class.java, Collections.emptyList())
    _hashMap.put(CacheStore::class.java, Collections.emptyList())
    _hashMap.put(MultiTypeHolder::class.java, Collections.emptyList())
    _hashMap.put(TextLayoutSteps::class.java, Collections.emptyList())
    _hashMap.put(FieldReducer::class.java, Collections.emptyList())
    _hashMap.put(LazyViewModelProperty::class.java, Collections.emptyList())
    _hashMap.put(FeedDao::class.java, Collections.emptyList())
    _hashMap.put(BookShelfDao::class.java, Collections.emptyList())
    _hashMap.put(DownloadDao::class.java, Collections.emptyList())
    return _hashMap
  }

  /**
   * Returns a fresh empty set: no auto-migration spec classes are declared.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _hashSet = HashSet<Class<out AutoMigrationSpec>>()
    return _hashSet
  }

  /**
   * Ignores the given specs and returns a fresh empty list, so this class supplies no automatic
   * migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Uses double-checked lazy creation. The unlocked check returns the stored object without taking
   * the lock. Otherwise the lock on this is taken and the field is checked again, so two threads
   * that both saw null still create only one BookDao, which is returned as a RecordLookup. No
   * getter here ever sets a field back to null, so each !! after a non-null check holds.
   */
  public override fun getUserDao(): RecordLookup {
    if (_userDao != null) {
      return _userDao!!
    } else {
      return  synchronized(this) {
        if(_userDao == null) {
          _userDao = BookDao(this)
        }
        _userDao!!
      }
    }
  }

  /**
   * Same pattern as getUserDao; builds a LibraryDao from this database.
   */
  public override fun getBookDao(): LibraryDao {
    if (_bookDao != null) {
      return _bookDao!!
    } else {
      return  synchronized(this) {
        if(_bookDao == null) {
          _bookDao = LibraryDao(this)
        }
        _bookDao!!
      }
    }
  }

  /**
   * Same pattern; the object is a BookShelfDao kept in _libraryDao.
   */
  public override fun getLibraryDao(): BookShelfDao {
    if (_libraryDao != null) {
      return _libraryDao!!
    } else {
      return  synchronized(this) {
        if(_libraryDao == null) {
          _libraryDao = BookShelfDao(this)
        }
        _libraryDao!!
      }
    }
  }

  /**
   * Same pattern; builds a LazyViewModelProperty.
   */
  public override fun getCommentLikeDao(): LazyViewModelProperty {
    if (_commentLikeDao != null) {
      return _commentLikeDao!!
    } else {
      return  synchronized(this) {
        if(_commentLikeDao == null) {
          _commentLikeDao = LazyViewModelProperty(this)
        }
        _commentLikeDao!!
      }
    }
  }

  public override fun getShelfOpDao(): CacheStore {
    if (_shelfOpDao != null) {
      return _shelfOpDao!!
    } else {
      return  synchronized(this) {
        if(_shelfOpDao == null) {
          _shelfOpDao = CacheStore(this)
        }
        _shelfOpDao!!
      }
    }
  }

  /**
   * Same pattern; builds a DependencyGraphStore kept in _historyOpDao.
   */
  public override fun getHistoryOpDao(): DependencyGraphStore {
    if (_historyOpDao != null) {
      return _historyOpDao!!
    } else {
      return  synchronized(this) {
        if(_historyOpDao == null) {
          _historyOpDao = DependencyGraphStore(this)
        }
        _historyOpDao!!
      }
    }
  }

  /**
   * Same pattern; the object is a DownloadDao kept in _searchHistoryDao.
   */
  public override fun getSearchHistoryDao(): DownloadDao {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao!!
    } else {
      return  synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = DownloadDao(this)
        }
        _searchHistoryDao!!
      }
    }
  }

  public override fun getDownloadDao(): LatchingEventListener {
    if (_downloadDao != null) {
      return _downloadDao!!
    } else {
      return  synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = LatchingEventListener(this)
        }
        _downloadDao!!
      }
    }
  }

  /**
   * Same pattern, but the constructor takes 0 as a second argument after this database.
   */
  public override fun getBookShelfDao(): MultiTypeHolder {
    if (_bookShelfDao != null) {
      return _bookShelfDao!!
    } else {
      return  synchronized(this) {
        if(_bookShelfDao == null) {
          _bookShelfDao = MultiTypeHolder(this, 0)
        }
        _bookShelfDao!!
      }
    }
  }

  public override fun getReadingStatisticDao(): BillingRepository {
    if (_readingStatisticDao != null) {
      return _readingStatisticDao!!
    } else {
      return  synchronized(this) {
        if(_readingStatisticDao == null) {
          _readingStatisticDao = BillingRepository(this)
        }
        _readingStatisticDao!!
      }
    }
  }

  /**
   * Same pattern; builds a UserDao, which AppDatabase.subscribeDao also returns.
   */
  public override fun getSubscribeDao(): UserDao {
    if (_subscribeDao != null) {
      return _subscribeDao!!
    } else {
      return  synchronized(this) {
        if(_subscribeDao == null) {
          _subscribeDao = UserDao(this)
        }
        _subscribeDao!!
      }
    }
  }

  /**
   * Builds the object with a no-argument constructor, then sets its database, adapter and
   * statement inside the lock before storing it.
   */
  public override fun getPaymentOrderDao(): LayoutMetrics {
    if (_paymentOrderDao != null) {
      return _paymentOrderDao!!
    } else {
      return  synchronized(this) {
        if(_paymentOrderDao == null) {
          val _dao = LayoutMetrics()
          _dao.database = this
          _dao.adapter = androidx.work.impl.model.b_2(this, 20)
          _dao.statement = DatabaseStatement(this, 17)
          // The volatile field is written only after all three assignments. Moving this line
          // earlier would let another thread's unlocked read return an object whose adapter or
          // statement is still unset.
          _paymentOrderDao = _dao
        }
        _paymentOrderDao!!
      }
    }
  }

  /**
   * Wires the object in the same order as getPaymentOrderDao (database, adapter, then statement)
   * and writes the field last.
   */
  public override fun getBookmarkDao(): ReadRecordDao {
    if (_bookmarkDao != null) {
      return _bookmarkDao!!
    } else {
      return  synchronized(this) {
        if(_bookmarkDao == null) {
          val _dao = ReadRecordDao()
          _dao.database = this
          _dao.adapter = androidx.work.impl.model.b_2(this, 19)
          DatabaseStatement(this, 15)
          _dao.statement = DatabaseStatement(this, 16)
          _bookmarkDao = _dao
        }
        _bookmarkDao!!
      }
    }
  }
}
