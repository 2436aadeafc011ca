/*
 * Forwards straight to Room's DBUtil.query with no cancellation signal, so callers get the raw
 * cursor and must close it themselves.
 */
package a

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's query helper under the name the code uses (from its callers): [t] runs a query on the
 * database and gives its cursor.
 */
object b_2 {
    @JvmStatic
    fun t(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        DBUtil.query(database, query, maybeCopy, null)
}
