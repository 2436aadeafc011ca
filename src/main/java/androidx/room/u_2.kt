/*
 * Deletes the rows of every tracked table in one transaction, then always checkpoints the log, and
 * vacuums only when no transaction is open.
 */
package androidx.room

/**
 * Room's database base class under the name the code uses (from its callers), whose
 * [clearAllTables] empties every table the invalidation tracker watches.
 */
@Suppress("DEPRECATION")
abstract class u_2 : RoomDatabase() {
    /**
     * Empties every table the invalidation tracker watches, then checkpoints and vacuums the
     * file (VACUUM is skipped inside an outer transaction).
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // The table names come from the tracker's lookup, so tables that Room does not track
            // keep their rows.
            for (table in invalidationTracker.mTableIdLookup.keys) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Because this runs in finally, the checkpoint and the vacuum check happen even when a
            // delete throws.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
