/*
 * Builds reading-history entries from stored history rows, pairing each book's info with a shelf
 * item that carries the reading position, and drops rows whose chapterId is 0.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.BookData
import pc.BookShelfItem
import tb.HistoryBookModel

internal object BookHistoryMapper : (List<HistoryBookModel>) -> List<BookData> {
    /**
     * Mapping runs before filtering, so d_2.R0 is called for every row, including rows with
     * chapterId 0 that are then dropped.
     */
    override fun invoke(entity: List<HistoryBookModel>) =
        entity.map {
            // A status of 1 becomes true for the shelf item's tenth argument; any other status
            // becomes false.
            BookData(
                bookInfo = d_2.R0(it.book),
                shelfItem = BookShelfItem(
                    it.book.bookId,
                    it.chapterId,
                    it.chapterIndex,
                    it.readOffset,
                    it.name,
                    it.updateTime,
                    it.isFinished,
                    it.isOffShelf,
                    it.userId,
                    it.status == 1,
                    it.cover,
                    it.author
                )
            )
        }.filter {
            // Only books that have a chapter in the history
            0 != it.shelfItem.chapterId
        }
}
