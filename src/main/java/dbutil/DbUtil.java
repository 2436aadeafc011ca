/*
 * Passes its three arguments unchanged to Room's DBUtil.query, so callers get the same cursor
 * behaviour, including the maybeCopy choice.
 */
package dbutil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's query helper under the name the hand-written DAO callables import. */
public final class DbUtil {
    private DbUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy);
    }
}
