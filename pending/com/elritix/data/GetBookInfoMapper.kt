/*
 * Maps one stored book entity to its book info with toBookInfo, the same conversion
 * GetBookExtraInfoMapper uses.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.toBookInfo
import domain.BookInfo
import entity.Book

    object GetBookInfoMapper : (Book) -> BookInfo {
        override fun invoke(book: Book): BookInfo {
            return book.toBookInfo()
        }
    }
