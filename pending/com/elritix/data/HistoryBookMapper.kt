/*
 * Splits a reading-history model into a BookData pair. The nested book goes through d_2.R0, and
 * the shelf part is built here from the history's chapter, update and position fields.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.BookData
import pc.BookShelfItem
import tb.HistoryBookModel

object HistoryBookMapper : (HistoryBookModel) -> BookData {
    override fun invoke(it: HistoryBookModel): BookData {
        val book = it.book
        val bookInfo = d_2.R0(book)
        val bookShelf = BookShelfItem(
            bookId = book.id,
            chapterId = it.chapterId,
            chapterName = it.chapterName,
            updateStatus = it.updateStatus,
            updateToChapterId = it.updateToChapterId,
            updateToChapterName = it.updateToChapterName,
            lastFreeChapterId = it.lastFreeChapterId,
            lastFreeChapterName = it.lastFreeChapterName,
            updatedAt = it.updatedTime,
            isRemove = it.isRemove == 1,
            readPosition = it.readPosition,
            newChapters = it.newChapters
        )
        return BookData(bookInfo, bookShelf)
    }
}
