package db

import android.database.Cursor

/** Column lookups of query results. */
object CursorColumns {
    /** The index of column [name] in [cursor], or -1. */
    @JvmStatic
    fun indexOf(cursor: Cursor, name: String): Int = cursor.getColumnIndex(name)
}
