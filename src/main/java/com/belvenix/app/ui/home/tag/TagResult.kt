/*
 * Holds a typed request state and the page type for a tag's book list. TagBookPage.of reads a
 * Pagination out of a request's data and converts each entry into the book model the list shows.
 */
package com.belvenix.app.ui.home.tag

import state.ComponentState

/** One request's state for the tag list, with what it brought typed ([data]). */
class TagResult<T>(val status: ComponentState, val data: T?) {
    override fun toString(): String = "TagResult(status=$status, data=$data)"
}

/** A page of a tag's books: [data] the books of the page, [next] the next page (null at the end). */
class TagBookPage(val data: List<app.book.model.SearchBook>, val next: Int?) {
    /**
     * of returns null when the data is not a Pagination, for example an error state's null data.
     * Entries that are neither SearchBook type are dropped by mapNotNull, so a page of 20 entries
     * with one unknown entry gives 19 books. next is copied unchanged.
     */
    companion object {
        /** The page a request state carries (a Pagination of search books), or null without one. */
        fun of(data: Any?): TagBookPage? = (data as? app.model.Pagination)?.let { page ->
            TagBookPage(page.data.mapNotNull(::searchBookOf), page.next)
        }

        /** A book of the page as the list shows it; the search result's book lacks the VIP label, raw reads, length and trace, which stay 0 and "". */
        fun searchBookOf(item: Any?): app.book.model.SearchBook? = when (item) {
            is app.book.model.SearchBook -> item
            is app.model.SearchBook -> app.book.model.SearchBook(
                item.id, item.sectionId, item.name, item.authorName, item.label, item.tags, item.intro,
                item.bookTag, item.wordCount, item.status, item.className, item.subclassName, item.cover,
                item.bookScore, item.totalPv, 0, 0, 0, ""
            )
            else -> null
        }
    }
}
