/*
 * Runs raw SQL against h5_config on the wrapped database's writable connection. One query maps
 * each row to an H5PageConfig, and two updates count down or refill a user's remaining showings.
 */
package group.deny.ad.core.database

import androidx.room.u_2
import he.H5PageConfig

/**
 * DAO of the h5_config table (AppDatabase.h5ConfigDao), holding the database its queries run on:
 * the pages of a user's H5 config and how often each may still be shown.
 */
class ComponentContainer(@JvmField val database: u_2) {

    /**
     * Read through a getter, so each call asks the open helper for the writable database again.
     */
    private val sql get() = database.openHelper.writableDatabase

    /** The user's pages in id order. */
    fun getPages(userId: Int): List<H5PageConfig> =
        sql.query("select * from h5_config where userId = ? order by id", arrayOf<Any?>(userId)).use { c ->
            val pages = ArrayList<H5PageConfig>(c.count)
            // Column indexes are looked up on every row, and a missing column throws, but use
            // still closes the cursor.
            while (c.moveToNext()) {
                pages.add(
                    H5PageConfig(
                        c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("showNum")),
                        c.getInt(c.getColumnIndexOrThrow("totalShowNum")),
                        c.getInt(c.getColumnIndexOrThrow("minShowTime")),
                        c.getInt(c.getColumnIndexOrThrow("maxShowTime")),
                    )
                )
            }
            pages
        }

    /** One showing of page [id] used up, at [time] (ms); the count stops at 0. */
    suspend fun decrementShowNum(time: Long, id: Int, userId: Int) {
        // A showNum of 1 becomes 0 and a 0 stays 0, and updateTime is written even when the count
        // was already 0.
        sql.execSQL(
            "update h5_config set showNum = max(showNum - 1, 0), updateTime = ? where id = ? and userId = ?",
            arrayOf<Any?>(time, id, userId)
        )
    }

    /** Every page of the user may be shown its full count again. */
    suspend fun resetShowNum(userId: Int) {
        sql.execSQL("update h5_config set showNum = totalShowNum where userId = ?", arrayOf<Any?>(userId))
    }
}
