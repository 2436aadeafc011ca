package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.google.android.play.core.appupdate.c_2
import app.model.Book

/**
 * Converts every book with c_2.x, preserving order.
 */
object GetStoreMoreRecommendMapper : (List<BookModel>) -> List<Book> {

    override fun invoke(it: List<BookModel>) = it.map { model -> c_2.x(model) }
}
