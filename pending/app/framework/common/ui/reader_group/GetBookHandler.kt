/*
 * Sets isShelved and isUpdating from the received book data before publishing it, so subscribers
 * find both flags already set.
 */
package app.framework.common.ui.reader_group

import pc.BookData

internal class GetBookHandler(
    private val model: BookReaderViewModel
) : (BookData) -> Unit {

    override fun invoke(e: BookData) {
        model.isShelved = !e.shelf.isDeleted
        model.isUpdating = with(e.book) { lastChapter != newestChapterId }
        model.bookDataSubject.onNext(e)
    }
}
