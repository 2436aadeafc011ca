/*
 * Wraps a shelf query as a Callable that runs it through the shelf DAO.
 */
package store

import androidx.room.RoomSQLiteQuery
import app.book.dao.ChapterHistoryCallable
import app.book.entity.ExtendBookShelfEntity
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BookShelfQueries
import java.util.concurrent.Callable

/**
 * BookShelfDataRepository's shelf queries (extend_book_shelf rows with their reading progress),
 * run by the generated shelf DAO's callable on a copy of [query]: kind 0 every shelf row of the
 * user, 1 the rows with a book, 2 one book's row.
 */
class ShelfQueryCallable(private val dao: BookShelfQueries, private val query: androidx.room.x_2, private val kind: Int) :
    Callable<List<ExtendBookShelfEntity>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): List<ExtendBookShelfEntity> =
        ChapterHistoryCallable((dao.db as AppDatabase).getBookShelfDao(), RoomSQLiteQuery.copyFrom(query), kind).call()
            as List<ExtendBookShelfEntity>
}
