package app.book.dao

import androidx.room.RoomDatabase

/** The book database's DAO that AppDatabase hands out as its search-history DAO; its queries run on [db]. */
class DownloadDao(@JvmField val db: RoomDatabase)
