/*
 * Migrates guest shelf rows into a signed-in user's shelf, but only when the user's shelfCount is
 * at most 100. Invoking the lambda runs minsert inside a single runInTransaction call on the
 * database payload. minsert appends each entry of the new list to the user's shelf, continuing the
 * user's order and orderFile maxima. It then renumbers guest books absent from that list so they
 * follow the new entries, and finally deletes the userId 0 rows.
 */
package com.elritix.data.database

import app.book.entity.BookShelfEntity

internal class BookShelfMigrationLambda(
    private val shelfCount: Int,
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val newBookShelfList: List<BookShelfEntity>,
) : Function1<List<BookShelfEntity>, Unit> {

    override fun invoke(it: List<BookShelfEntity>) {
        // The limit is inclusive: a count of 100 still migrates, while 101 skips everything and
        // leaves the guest rows in place.
        if (shelfCount <= 100) {
            localProvider.database.payload.runInTransaction(
                Runnable { minsert(localProvider, userId, newBookShelfList) }
            )
        }
    }

    companion object {
        internal fun minsert(localProvider: LocalProvider, userId: Int, newBookShelfList: List<BookShelfEntity>) {
            val db = localProvider.database.payload
            // Both counters start at the user's current maxima and are pre-incremented. With
            // maxOrder 7 and three new entries, these get 8, 9 and 10, and the first renumbered
            // guest book continues at 11.
            var maxOrderFile = db.libraryDao.getMaxOrderFile(userId)
            var maxOrder = db.libraryDao.getMaxOrder(userId)
            // Every field is copied from the incoming entry except userId, folderName and the two
            // order numbers. folderName is the user's top folder name, fetched again for each
            // entry.
            newBookShelfList.forEach { shelf ->
                db.libraryDao.insertBook(
                    BookShelfEntity(
                        userId = userId,
                        sectionId = shelf.sectionId,
                        bookStatus = shelf.bookStatus,
                        bookUpdate = shelf.bookUpdate,
                        bookChapters = shelf.bookChapters,
                        lastChapterId = shelf.lastChapterId,
                        lastChapterTitle = shelf.lastChapterTitle,
                        isGive = shelf.isGive,
                        bookId = shelf.bookId,
                        bookName = shelf.bookName,
                        subClassName = shelf.subClassName,
                        cover = shelf.cover,
                        badgeText = shelf.badgeText,
                        badgeColor = shelf.badgeColor,
                        tId = shelf.tId,
                        folderName = localProvider.getTopFolderName(userId),
                        orderFile = ++maxOrderFile,
                        order = ++maxOrder,
                        top = shelf.top,
                        createTime = shelf.createTime,
                        bookUpdateState = shelf.bookUpdateState,
                        bookChecked = shelf.bookChecked,
                        totalPv = shelf.totalPv,
                        sourceTotalPv = shelf.sourceTotalPv
                    )
                )
            }
            val oldBookShelfList = db.libraryDao.getGuestBooks()
            if (oldBookShelfList.isNotEmpty()) {
                // Keeps guest books whose bookId matches no entry in the new list. Each check
                // scans the whole new list.
                val selectedOldShelf = oldBookShelfList.filter { old ->
                    newBookShelfList.firstOrNull { new -> old.bookId == new.bookId } == null
                }
                // Arguments go as userId, the next order, the next orderFile, then bookId, so
                // these rows sort after the ones just inserted.
                selectedOldShelf.forEach { shelf ->
                    db.libraryDao.updateScrollPosition(userId, ++maxOrder, ++maxOrderFile, shelf.bookId)
                }
            }
            // Only the guest rows left go: their books already stand in the user's shelf from the
            // new list. The user's rows, inserted and renumbered above, stay.
            db.libraryDao.deleteByUserId(0)
        }
    }
}
