/*
 * Runnable that adds books to a user's shelf in one of two modes. Mode 0 reads bookIds as Int ids:
 * a missing library row is inserted as a favorite with a position, an existing row gets a new read
 * time, and in both cases a sync record of type 0 is written. Any other mode reads entries as
 * BookEntity and passes each to addToShelf with the top folder name.
 */
package com.elritix.data.database

import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity

class BookShelfUpdateTask(
    val bookIds: ArrayList<*>,
    val repository: LocalProvider,
    val userId: Int,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                bookIds.forEachIndexed { index, any ->
                    any as Int
                    // Earlier ids get higher positions: with 3 ids, indexes 0, 1, 2 give orders 3,
                    // 2, 1.
                    val order = bookIds.size - index
                    //书架加书
                    if (repository.database.getBookDao().getBookLibrary(userId, any) == null) {
                        val bookLibrary = BookLibraryEntity().apply {
                            bookId = any
                            uid = userId
                            favorite = true
                            indexPosition = order
                        }
                        repository.database.getBookDao().insert(bookLibrary)
                    } else {
                        // The read time is stored in seconds, not milliseconds.
                        repository.database.getBookDao()
                            .updateReadTime(System.currentTimeMillis() / 1000, any, userId)
                    }
                    repository.insertSyncRecord(userId, any, 0)
                }
            }
            else -> bookIds.forEachIndexed { _, any ->
                any as BookEntity
                repository.addToShelf(any, userId, repository.getTopFolderName(userId))
            }
        }
    }
}
