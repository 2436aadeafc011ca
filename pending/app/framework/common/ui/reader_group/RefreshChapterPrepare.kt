/*
 * Publishes whether the reader has reading rights, which is true only when the book is not paid
 * and the model is not limited. It then returns the book's shelf entry.
 */
package app.framework.common.ui.reader_group

import pc.BookData
import pc.BookShelfItem

internal class RefreshChapterPrepare(
    private val model: BookReaderViewModel
) : Function3<BookData, Boolean, Boolean, BookShelfItem> {

    override fun invoke(book: BookData, refresh: Boolean, delShelve: Boolean): BookShelfItem {
        val hasEpisode = !book.book.isPay && !model.isLimited()
        model.readingRightSubject.onNext(hasEpisode)
        return book.shelf
    }
}
