/*
 * Room database implementation for the ad configs: it registers ads_config and h5_config for
 * change tracking, builds the SQLite open helper from the configuration, and creates each DAO once
 * on first request. DAO getters use double-checked locking over volatile fields, so any thread can
 * call them.
 */
package group.deny.ad.core.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import androidx.work.impl.AppSchemaDelegate
import java.util.Collections
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDatabase_Impl : AppDatabase() {

    @Volatile
    @JvmField
    var adsConfigDaoInstance: AdConfigDao? = null

    @Volatile
    @JvmField
    var h5ConfigDaoInstance: ComponentContainer? = null

    /**
     * A table must be listed here to be tracked; the tracker rejects an observer registered on a
     * table that is not listed.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        HashMap(0),
        HashMap(0),
        "ads_config",
        "h5_config"
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, AppSchemaDelegate(this), "6d0a4eb608d36a41e5bb349b52780067", "1dd21880346216523b09e0e3754a6d4f")
        val context: Context = config.context
        val _helperConfig = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    /**
     * There are no auto-migrations, and neither DAO needs required specs or type converters.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[AdConfigDao::class.java] = Collections.emptyList()
        map[ComponentContainer::class.java] = Collections.emptyList()
        return map
    }

    /**
     * The fast path skips the lock once a DAO exists; the null check is repeated inside the lock
     * so two racing threads build only one.
     */
    override fun adsConfigDao(): AdConfigDao {
        adsConfigDaoInstance?.let { return it }
        synchronized(this) {
            if (adsConfigDaoInstance == null) {
                val dao = AdConfigDao()
                dao.database = this
                dao.insertionAdapter = b_2(this, 7)
                dao.updateStatement = h_2(this, 20)
                dao.deleteStatement = h_2(this, 21)
                // Published only after all fields are set, so a thread taking the fast path never
                // sees a half-built DAO.
                adsConfigDaoInstance = dao
            }
            return adsConfigDaoInstance!!
        }
    }

    override fun h5ConfigDao(): ComponentContainer {
        h5ConfigDaoInstance?.let { return it }
        synchronized(this) {
            if (h5ConfigDaoInstance == null) {
                h5ConfigDaoInstance = ComponentContainer(this)
            }
            return h5ConfigDaoInstance!!
        }
    }

}
