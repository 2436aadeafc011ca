package androidx.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import o1.d_2

/**
 * Room's database base class under the name the code uses (from its callers), with the calls
 * the data-access code makes under short names: [b] checks that the caller is off the main
 * thread, [c] begins a transaction, [p] marks it successful and [k] ends it.
 */
@Suppress("DEPRECATION")
abstract class u_2 : RoomDatabase() {
    fun b() = assertNotMainThread()

    fun c() = beginTransaction()

    fun p() = setTransactionSuccessful()

    fun k() = endTransaction()

    /**
     * Room's own hooks under the names the generated database code overrides: [d] makes the
     * invalidation tracker, [e] the open helper, [f] the auto migrations, [i] the auto-migration
     * specs and [j] the type converters each DAO needs. Code that overrides Room's names directly
     * never reaches [d] and [e].
     */
    open fun d(): p_2 = throw IllegalStateException("no invalidation tracker for " + javaClass.name)

    open fun e(config: g): d_2 = throw IllegalStateException("no open helper for " + javaClass.name)

    open fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    open fun i(): Set<*> = HashSet<Any>()

    open fun j(): Map<*, *> = HashMap<Any, Any>()

    override fun createInvalidationTracker(): InvalidationTracker = d()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = e(g(config))

    @Suppress("UNCHECKED_CAST")
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = f(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        i() as Set<Class<out AutoMigrationSpec>>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        j() as Map<Class<*>, List<Class<*>>>

    /**
     * Empties every table the invalidation tracker watches, then checkpoints and vacuums the
     * file (VACUUM is skipped inside an outer transaction).
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in invalidationTracker.mTableIdLookup.keys) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
