/*
 * Supplies Room with one reusable SQL string per kind for the ad config table; callers bind the
 * placeholders.
 */
package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Room's shared statements (SharedSQLiteStatement) of the ad database's config DAO, one [kind] per
 * statement (from AppDatabase_Impl): 20 sets a placement's show count and last show time, 21
 * removes a user's placements.
 */
class h_2(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        // Placeholders bind in order: the show count, the last show time, then the (page, userId)
        // key that identifies one row.
        20 -> "UPDATE `ads_config` SET `showNum` = ?, `lastShowTime` = ? WHERE `page` = ? AND `userId` = ?"
        21 -> "DELETE FROM `ads_config` WHERE `userId` = ?"
        else -> throw IllegalStateException("no statement for kind $kind")
    }
}
