package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

/**
 * Room generates the implementation; this database exposes only the show-time DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao
}
