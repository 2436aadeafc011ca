/*
 * Gives LibraryViewModel the presenter name. Adds a repository extension that writes one folder
 * name to several shelf rows inside a single Room transaction.
 */
package com.belvenix.app.ui.library

// Classes that this package names are the ones declared below: the bookshelf's view model (built
// by DefaultViewModelFactory(10) from the book, recommend, system and benefits repositories).
typealias LibraryPresenter = LibraryViewModel

/** Puts the signed-in user's shelf books [bookIds] into the folder [folderName], in one transaction (blocking). */
fun com.elritix.data.BookShelfDataRepository.moveToFolder(bookIds: Set<Int>, folderName: String) {
    val database = coreStore.localProvider.holder.database
    val userId = coreStore.userId()
    // The transaction makes the updates for each book commit together. An empty set runs no
    // statement.
    database.runInTransaction(Runnable {
        bookIds.forEach {
            database.openHelper.writableDatabase.execSQL(
                "update book_shelf set folderName = ? where userId = ? and bookId = ?", arrayOf<Any?>(folderName, userId, it)
            )
        }
    })
}
