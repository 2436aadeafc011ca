package db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Runs queries on a Room database. */
object DbQueries {
    /** Runs [query] on [database]; with [maybeCopy] a windowed result is copied into memory first. */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.DBUtil.query(database, query, maybeCopy)
}
