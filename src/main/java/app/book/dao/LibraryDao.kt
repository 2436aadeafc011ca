package app.book.dao

import androidx.room.RoomDatabase

/** The book database's DAO that AppDatabase hands out as its book DAO, on [database]. Written from its callers. */
class LibraryDao(@JvmField val database: RoomDatabase)
