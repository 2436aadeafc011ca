/*
 * Extracts the saved book list id from the response; it may be null.
 */
package com.elritix.data

import com.elritix.data.network.model.BookListIdModel

internal object BookClubDataRepositorySaveBookList1 : (BookListIdModel) -> Int? {
    override fun invoke(it: BookListIdModel): Int? {
        return it.bookListId
    }
}
