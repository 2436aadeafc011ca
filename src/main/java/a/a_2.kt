package a

import android.database.Cursor
import androidx.room.util.CursorUtil

/**
 * Room's cursor helper under the name the code uses (from its callers): [h] gives the index of a
 * column, throwing when the cursor has none of that name.
 */
object a_2 {
    @JvmStatic
    fun h(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)
}
