/*
 * Converts a list of stored books into book info objects, one per book, keeping the input order.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBookInfo
import domain.BookInfo
import entity.Book

    object GetAutoSubscribeMapper : (List<Book>) -> List<BookInfo> {
        override fun invoke(books: List<Book>): List<BookInfo> {
            return books.map { it.toBookInfo() }
        }
    }
