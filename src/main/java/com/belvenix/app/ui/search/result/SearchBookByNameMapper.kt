/*
 * Extracts the book list from a search page, giving an empty list when total is 0 or next is
 * negative.
 */
package com.belvenix.app.ui.search.result

import app.model.Pagination
import app.model.SearchBook

object SearchBookByNameMapper : (Pagination) -> List<SearchBook> {
    override fun invoke(page: Pagination): List<SearchBook> {
        return when {
            page.total == 0 -> listOf()
            page.next != null && page.next!! < 0 -> listOf()
            else -> (page.data as List<SearchBook>)
        }
    }
}
