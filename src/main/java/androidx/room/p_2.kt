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
