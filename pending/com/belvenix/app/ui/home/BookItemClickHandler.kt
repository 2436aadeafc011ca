/*
 * Forwards a book click to the controller as action code 1, pairing the book id string with its
 * recommend block.
 */
package com.belvenix.app.ui.home

import app.model.Book
import app.model.StoreRecommend
import listener.BookClickListener

class BookItemClickHandler(
    private val controller: HomeController
) : BookClickListener {
    override fun invoke(book: Book, recommend: StoreRecommend, pagePosId: String, data: ItemSensorData) {
        controller.onItemClicked(1, Pair(book.id.toString(), recommend), pagePosId,data)
    }
}
