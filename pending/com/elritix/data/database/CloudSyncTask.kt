/*
 * Merges cloud data into local Room tables for one user, with mode choosing the path. Mode 0
 * treats cloudItems as reading-log entries and upserts library rows with read progress. Any other
 * mode treats them as cloud shelf entries, marks them favorite and refreshes the cached book
 * record. Both paths write into the caller's remainingIds set, but with different meanings: mode 0
 * adds every processed book, while the other mode adds only books that have no local book record.
 * cloudItems must hold the element type that matches mode, or reading an element fails with a
 * ClassCastException.
 */
package com.elritix.data.database

import app.book.entity.BookLibraryEntity
import app.book.entity.CloudShelfEntity
import app.book.entity.ReadLogItemEntity

class CloudSyncTask(
    val owner: LocalProvider,
    val cloudItems: ArrayList<out Any>,
    val userId: Int,
    val remainingIds: LinkedHashSet<Int>,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val libraryDao = (owner.database.instance as AppDatabase).libraryDao()
                for ((idx, item) in (cloudItems as List<ReadLogItemEntity>).withIndex()) {
                    val entity = libraryDao.getLibrary(userId, item.bookId)
                    if (entity == null) {
                        libraryDao.saveLibrary(
                            BookLibraryEntity(
                                bookId = item.bookId,
                                chapterId = item.chapterId,
                                indexPosition = maxOf(item.chapterIndex - 1, 0),
                                chapterTitle = item.chapterTitle,
                                readTime = item.readTime,
                                favorite = false,
                                uid = userId
                            )
                        )
                    } else {
                        entity.chapterId = item.chapterId
                        entity.chapterTitle = item.chapterTitle
                        entity.indexPosition = maxOf(item.chapterIndex - 1, 0)
                        entity.readTime = item.readTime
                        entity.uid = userId
                        libraryDao.saveLibrary(entity)
                    }
                    // The id is added whether the row was inserted or updated.
                    remainingIds.add(item.bookId)
                }
            }
            else -> {
                val recordLookup = (owner.database.instance as AppDatabase).bookDao()
                val libraryDao = (owner.database.instance as AppDatabase).libraryDao()
                for ((idx, item) in (cloudItems as List<CloudShelfEntity>).withIndex()) {
                    val libraryEntity = libraryDao.getLibrary(userId, item.bookId)
                    if (libraryEntity == null) {
                        libraryDao.saveLibrary(
                            BookLibraryEntity(
                                bookId = item.bookId,
                                readTime = System.currentTimeMillis() / 1000 - idx,
                                favorite = true,
                                favTime = item.favTime,
                                isGive = item.isGive,
                                uid = userId,
                                badgeText = item.badgeText,
                                badgeColor = item.badgeColor
                            )
                        )
                    } else if (libraryEntity.isGive != item.isGive || item.favTime != libraryEntity.favTime || libraryEntity.badgeColor != item.badgeColor || libraryEntity.badgeText != item.badgeText) {
                        libraryEntity.apply {
                            isGive = item.isGive
                            favorite = true
                            favTime = item.favTime
                            uid = userId
                            badgeText = item.badgeText
                            badgeColor = item.badgeColor
                        }
                        libraryDao.saveLibrary(libraryEntity)
                    }

                    val book = recordLookup.getBook(item.bookId)
                    if (book != null) {
                        // && binds tighter than ||, so the flag is true when the cloud chapter
                        // time is newer and the last chapter id changed, or when the book was
                        // already flagged; a flag that is already set is carried over unchanged.
                        val updated = item.chapterUpdateTime > book.chapterUpdateTime && item.lastChapterId != book.lastChapterId || book.bookUpdateState
                        recordLookup.saveBook(
                            book.copy(
                                name = item.name,
                                chapterCount = item.chapterCount,
                                cover = item.cover,
                                subcategory = item.subcategory,
                                lastChapterId = item.lastChapterId,
                                lastChapterTitle = item.lastChapterTitle,
                                chapterUpdateTime = item.chapterUpdateTime,
                                readNumber = System.currentTimeMillis() / 1000,
                                bookUpdateState = updated
                            )
                        )
                    } else {
                        // Books not yet stored locally are only recorded here for the caller; no
                        // book row is created for them.
                        remainingIds.add(item.bookId)
                    }
                }
            }
        }
    }
}
