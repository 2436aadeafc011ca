/*
 * Turns the stored favorite entries for one book into shelf items, falling back to one placeholder
 * item when nothing is stored, so the result always has at least one element.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import pc.BookShelfItem
import tb.FavoriteBookModel

internal class BookExtension2Mapper(
    private val bookId: Int,
    private val repository: BookDataRepository
) : (List<FavoriteBookModel>) -> List<BookShelfItem> {
    override fun invoke(list: List<FavoriteBookModel>) =
        if (list.isEmpty()) {
            // No stored entry yet: start with an empty shelf item for this book
            listOf(
                BookShelfItem(
                    bookId,
                    0,
                    0,
                    0,
                    "",
                    0,
                    false,
                    false,
                    repository.dataSource.userId(),
                    false,
                    "",
                    ""
                )
            )
        } else {
            // Each stored entry gives one shelf item in the same order; the placeholder is used
            // only when the input list is empty.
            list.map(d_2::S0)
        }
}
