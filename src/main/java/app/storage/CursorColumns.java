/*
 * A static helper that cannot be instantiated.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Looks up a query's column by name for the hand-written DAO callables; a missing column throws. */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        // Unlike Cursor.getColumnIndex, this gives no -1 for an absent name; it throws instead.
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
