package com.belvenix.app.ui.library

import com.elritix.data.database.bookShelfDao

// Classes that this package names are the ones declared below: the bookshelf's view model (built
// by DefaultViewModelFactory(10) from the book, recommend, system and benefits repositories).
typealias LibraryPresenter = LibraryViewModel

// Shelf calls the library's screens make on the shelf repository (BookShelfDataRepository).

/** The signed-in user's shelf books as books (id, name, cover, counts), again at each shelf change. */
val com.elritix.data.BookShelfDataRepository.bookShelf: io.reactivex.Flowable<md.Resource<List<app.model.Book>>>
    get() = bookShelfAll.map { items ->
        md.Resource(md.ResourceState.Success, items.map { it.bookShelf }.filter { it.bookId > 0 }.map {
            app.model.Book(it.bookId, it.bookName, it.totalPv, it.cover, 0, "", "", it.subClassName, it.sourceTotalPv)
        })
    }

/** Takes the books [bookIds] off the signed-in user's shelf (their downloads and caches stay; blocking). */
fun com.elritix.data.BookShelfDataRepository.confirmBookMove(bookIds: Set<Int>) = removeBooks(bookIds, false)

/** Puts the signed-in user's shelf books [bookIds] into the folder [folderName] (blocking). */
fun com.elritix.data.BookShelfDataRepository.moveToFolder(bookIds: Set<Int>, folderName: String) {
    val database = coreStore.localProvider.holder.database
    database.runInTransaction(com.elritix.data.database.ShelfFolderUpdate(coreStore.localProvider, coreStore.userId(), false, bookIds, folderName))
}

/** Sets the shelf order of the item [tagId]: a book ([isBook]) or the folder [folderName] (blocking). */
fun com.elritix.data.BookShelfDataRepository.updateFolderName(order: Float, tagId: String, isBook: Boolean, folderName: String) =
    coreStore.localProvider.holder.database.bookShelfDao()
        .setOrder("order", order, tagId, coreStore.userId(), if (isBook) null else folderName)
