package androidx.room

/**
 * Room's invalidation tracker (InvalidationTracker) under the name the generated database code
 * uses: it watches the named tables and the views built on them.
 */
class p_2(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) : InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames)

/**
 * What Room's generated schema delegate does when the database opens: keeps the open database (Room's isOpen
 * reads it) and readies the invalidation tracker (its change log and triggers), without which no write tells
 * the tracker's observers.
 */
fun RoomDatabase.initInvalidationTracker(db: androidx.sqlite.db.SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
}
