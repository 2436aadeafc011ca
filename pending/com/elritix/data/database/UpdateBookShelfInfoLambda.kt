/*
 * Merges the shelf list couldShelf into the user's local shelf and folds in leftover guest books.
 * Before the transaction, it collects guest books absent from couldShelf, the user's entry count
 * and the order maxima. Inside one transaction, and only for at most 100 entries, it first marks
 * local books and folders missing from couldShelf. It then renumbers the collected guest books,
 * deletes the userId 0 rows, and walks couldShelf in reverse to insert new entries or rewrite
 * stored ones. It returns whether any guest books needed migrating, even when the limit skipped
 * the writes.
 */
package com.elritix.data.database

import app.book.dao.BookDao
import app.book.entity.BookShelfEntity

internal class UpdateBookShelfInfoLambda(
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val couldShelf: List<BookShelfEntity>,
) : Function1<List<BookShelfEntity>, Boolean> {

    override fun invoke(it: List<BookShelfEntity>): Boolean {
        // Guest rows whose bookId appears in no couldShelf entry. Only these are renumbered below,
        // and their presence alone decides the return value.
        val guestBooks = localProvider.database.payload.libraryDao.getGuestBooks()
        val needMigrateBook = guestBooks.filter { old ->
            couldShelf.firstOrNull { new -> old.bookId == new.bookId } == null
        }
        // A null count is taken as 0, which passes the limit check.
        val shelfCount = localProvider.database.payload.libraryDao.countBooks(userId) ?: 0
        // The counters are read once and shared by the guest renumbering and the new-book inserts,
        // which advance both. New folders advance only maxOrder.
        var maxOrderFile = localProvider.database.payload.libraryDao.getMaxOrderFile(userId)
        var maxOrder = localProvider.database.payload.libraryDao.getMaxOrder(userId)
        localProvider.database.payload.runInTransaction(Runnable {
            if (shelfCount <= 100) {
                val dao = localProvider.database.payload.libraryDao
                val all = dao.getAll(userId)
                // Local rows missing from couldShelf get updateOrderFile (books, matched by
                // bookId) or updateTId (folders, whose folderName is matched against tId).
                all.forEach { local ->
                    if (local.bookId > 0) {
                        if (couldShelf.firstOrNull { new -> new.bookId == local.bookId } == null) {
                            dao.updateOrderFile(userId, local.bookId)
                        }
                    } else if (local.bookId == 0 && local.folderName.isNotEmpty() && local.top < 2) {
                        if (couldShelf.firstOrNull { new -> new.tId == local.folderName } == null) {
                            dao.updateTId(userId, local.folderName)
                        }
                    }
                }
                if (needMigrateBook.isNotEmpty()) {
                    needMigrateBook.forEach { shelf ->
                        dao.updateScrollPosition(
                            userId,
                            ++maxOrder,
                            ++maxOrderFile,
                            shelf.bookId
                        )
                    }
                }
                // Only the guest rows left go: their books stand in couldShelf. The user's rows stay,
                // so getBookByTId below finds them and keeps their stored fields.
                dao.deleteByUserId(0)
                // Reversing the list makes couldShelf's last entry take the lowest new numbers.
                // With both counters at 4 and new books A, B, C listed in that order, C gets 5, B
                // gets 6 and A gets 7.
                val reverseShelfList = if (couldShelf.size <= 1) {
                    couldShelf.toList()
                } else {
                    couldShelf.toMutableList()
                        .apply { reverse() }
                }
                reverseShelfList.forEach { info ->
                    if (info.bookId > 0) {
                        // Stored books are found by tId equal to the bookId as a string, which is
                        // also the tId given to new inserts below.
                        val book = dao.getBookByTId(userId, info.bookId.toString())
                        if (book == null) {
                            // A new book falls back to the user's top folder name when its
                            // folderName is empty. Its createTime is in Unix seconds.
                            dao.insertBook(
                                BookShelfEntity(
                                    userId = userId,
                                    sectionId = info.sectionId,
                                    bookStatus = info.bookStatus,
                                    bookUpdate = info.bookUpdate,
                                    bookChapters = info.bookChapters,
                                    lastChapterId = info.lastChapterId,
                                    lastChapterTitle = info.lastChapterTitle,
                                    isGive = info.isGive,
                                    bookId = info.bookId,
                                    bookName = info.bookName,
                                    subClassName = info.subClassName,
                                    cover = info.cover,
                                    badgeText = info.badgeText,
                                    badgeColor = info.badgeColor,
                                    tId = info.bookId.toString(),
                                    folderName = if (info.folderName.isEmpty())
                                        localProvider.getTopFolderName(userId) else info.folderName,
                                    orderFile = ++maxOrderFile,
                                    order = ++maxOrder,
                                    top = info.top,
                                    createTime = System.currentTimeMillis() / 1000,
                                    bookChecked = info.bookChecked
                                )
                            )
                        } else {
                            // change is true when the incoming update is newer with a different
                            // last chapter, when the stored row already has bookUpdateState set,
                            // or when the incoming chapter count is higher. For example, 10 stored
                            // chapters against 12 incoming gives true even with equal timestamps.
                            val change = (info.bookUpdate > book.bookUpdate && info.lastChapterId != book.lastChapterId)
                                    || (book.bookUpdateState
                                    || book.bookChapters < info.bookChapters)
                            // When any compared field differs, updateOrderFile runs first for the
                            // stored bookId. The stored entity then takes the incoming values,
                            // including order and orderFile from couldShelf rather than from the
                            // counters. createTime keeps its stored value.
                            if (book.isGive != info.isGive || book.bookName != info.bookName || book.lastChapterTitle != info.lastChapterTitle || book.lastChapterId != info.lastChapterId || book.bookUpdate != info.bookUpdate || book.cover != info.cover || book.top != info.top || book.order != info.order || book.orderFile != info.orderFile || book.folderName != info.folderName || book.badgeColor != info.badgeColor || book.badgeColor != info.badgeColor || book.badgeText != info.badgeText || book.bookChapters != info.bookChapters || book.subClassName != info.subClassName || book.bookChecked != info.bookChecked) {
                                dao.updateOrderFile(userId, book.bookId)
                                book.tId = info.tId
                                book.bookId = info.bookId
                                book.order = info.order
                                book.folderName = info.folderName
                                book.orderFile = info.orderFile
                                book.bookName = info.bookName
                                book.bookUpdate = info.bookUpdate
                                book.lastChapterTitle = info.lastChapterTitle
                                book.isGive = info.isGive
                                book.userId = userId
                                book.subClassName = info.subClassName
                                book.badgeText = info.badgeText
                                book.badgeColor = info.badgeColor
                                book.bookChapters = info.bookChapters
                                book.bookStatus = info.bookStatus
                                book.lastChapterId = info.lastChapterId
                                book.cover = info.cover
                                book.top = info.top
                                book.bookChecked = info.bookChecked
                            }
                            // On change, the BookEntity held for this book under getUserDao is
                            // deleted, when one exists.
                            if (change) {
                                val bookDao = localProvider.database.payload.getUserDao()
                                val bookEntity = bookDao.getBook(info.bookId)
                                if (bookEntity != null) {
                                    (bookDao as BookDao).delete(bookEntity.bookId)
                                }
                            }
                            // The row is written back even when no field was copied, so
                            // bookUpdateState always reflects this run's change.
                            book.bookUpdateState = change
                            dao.insertBook(book)
                        }
                    } else {
                        // Folder entries are stored with bookId <= 0 and are looked up by name
                        val folder = dao.getFolder(userId, info.tId)
                        // A new folder uses tId for both tId and folderName and takes the next
                        // maxOrder. orderFile is not passed.
                        if (folder == null) {
                            dao.insertBook(
                                BookShelfEntity(
                                    userId = userId,
                                    tId = info.tId,
                                    folderName = info.tId,
                                    order = ++maxOrder,
                                    top = info.top,
                                    createTime = System.currentTimeMillis() / 1000
                                )
                            )
                        } else {
                            // An existing folder takes only order and top from the incoming entry
                            // before it is written back.
                            folder.order = info.order
                            folder.top = info.top
                            dao.insertBook(folder)
                        }
                    }
                }
            }
        })
        return needMigrateBook.isNotEmpty()
    }
}
