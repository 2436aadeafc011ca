/*
 * Builds the book-detail today list. Each entry becomes a BookList holding a Cover made from
 * cover.vert, plus the book id, name and section, collected into an ArrayList alongside posId.
 */
package com.elritix.data

import app.model.BookDetailTodayBook
import app.model.BookList
import app.model.Cover
import com.elritix.data.network.model.BookDetailTodayBookModel

/**
 * Return BookDetailTodayBook from BookDetailTodayBookModel.
 *
 */
internal object RecommendDataRepositoryGetBookDetailTodayBooks1 : Function1<BookDetailTodayBookModel, BookDetailTodayBook> {
    override fun invoke(it: BookDetailTodayBookModel): BookDetailTodayBook {
        return BookDetailTodayBook(
            ArrayList(it.list.map { BookList(Cover(it.cover.vert), it.bookId, it.bookName, it.sectionId) }),
            it.posId)
    }
}
