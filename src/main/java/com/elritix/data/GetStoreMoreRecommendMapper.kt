/*
 * Implements a list-to-list function type, so it can be passed wherever such a mapper is expected.
 * The output has the same length as the input.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.Book

/**
 * Converts every book with NetworkModelMapper.toBook, preserving order.
 */
object GetStoreMoreRecommendMapper : (List<BookModel>) -> List<Book> {

    override fun invoke(it: List<BookModel>) = it.map { model -> NetworkModelMapper.toBook(model) }
}
