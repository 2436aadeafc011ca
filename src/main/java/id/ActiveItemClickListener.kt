package id

import androidx.room.RoomDatabase

/**
 * The search history DAO of the search database (com.elritix.data.search.database): it holds the
 * database that the history tables (search_book_history, search_keyword_history) live in.
 */
class ActiveItemClickListener(@JvmField val database: RoomDatabase)
