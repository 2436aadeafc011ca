package app.book.dao

import androidx.room.RoomDatabase

/** The book database's DAO that AppDatabase hands out as its library DAO, on [database]. Written from its callers. */
class BookShelfDao(@JvmField val database: RoomDatabase)
