package com.elritix.data.useraction.database

import androidx.room.u_2 as RoomDatabase
import dao.UserActionDao

/**
 * Room generates the implementation; this database exposes only the show-time DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao

    /** The push holder's name for the show-time DAO. */
    fun showTimeDao(): UserActionDao = userActionDao()
}
