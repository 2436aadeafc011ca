/*
 * appDatabase reads database, so both throw if read before the database is assigned.
 */
package storage

import com.elritix.data.database.AppDatabase

/**
 * Holds the app's Room database: CoreStore builds it and stores it here before LocalProvider gets
 * the holder, and the stores read it from here. Written from its callers.
 */
class DatabaseHolder {
    lateinit var database: AppDatabase

    val appDatabase: AppDatabase get() = database
}
