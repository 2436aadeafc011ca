/*
 * Converts one stored book entity into book info using the toBookInfo extension.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBookInfo
import domain.BookInfo
import entity.Book

    object GetBookExtraInfoMapper : (Book) -> BookInfo {
        override fun invoke(book: Book): BookInfo {
            return book.toBookInfo()
        }
    }
