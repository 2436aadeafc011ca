/*
 * Converts stored history rows into book entries one-for-one, keeping input order and every row,
 * each entry holding the book's info and a shelf item built from the row.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.BookData
import pc.BookShelfItem
import tb.HistoryBookModel

internal object BookLibraryWithUpdateTimeMapper : (List<HistoryBookModel>) -> List<BookData> {
    override fun invoke(entity: List<HistoryBookModel>) =
        entity.map {
            // The shelf item's sixth argument is the row's updateTime; status 1 becomes true and
            // any other value false, and rows with chapterId 0 are not removed.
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
        }
}
