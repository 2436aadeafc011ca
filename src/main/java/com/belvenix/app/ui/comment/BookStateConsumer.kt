/*
 * Pushes each received Book into the view model's commentUpdates subject.
 */
package com.belvenix.app.ui.comment

import app.model.Book

class BookStateConsumer(private val owner: CommentViewModel) :
    (Book) -> Unit {
    override fun invoke(book: Book) {
        owner.commentUpdates.onNext(book)
    }
}
