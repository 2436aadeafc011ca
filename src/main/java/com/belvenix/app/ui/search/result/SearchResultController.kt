/*
 * Builds the search result list with Epoxy from an accumulated list of books, plus at most one
 * footer row. setBooks replaces the list and addBooks appends a page. showLoadMore,
 * showLoadMoreEnded and showLoadMoreFailed each set a flag and rebuild. The ended footer outranks
 * the failed one, which outranks the loading one.
 */
package com.belvenix.app.ui.search.result

import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.home.epoxy_models.loadMoreEndedItem
import com.belvenix.app.ui.home.epoxy_models.loadMoreFailedItem
import com.belvenix.app.ui.home.epoxy_models.loadMoreViewItem
import listener.BookClickListener
import app.model.SearchBook

class SearchResultController : TypedEpoxyController<List<SearchBook>>() {

    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * The list passed to setData on every rebuild.
     */
    private val totalBooks = ArrayList<SearchBook>()
    private var bookItemClickedListener: BookClickListener? = null
    var mFlItemClick: ((id: String, index: String) -> Unit)? = null

    /** Called with a tapped tag and its section. */
    @JvmName("setFlItemClickListener")
    fun setMFlItemClick(listener: (id: String, index: String) -> Unit) {
        mFlItemClick = listener
    }
    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            searchResultItem {
                id("searchResultItem ${book.bookId}")
                book(book)
                position(index)
                // Reports the book id as a string, two nulls and the row position.
                onBookClick { book, position ->
                    bookItemClickedListener?.invoke(book.bookId.toString(), null, null, position)
                }
                // Both values are unwrapped with !!, so a null id or index throws.
                onTagClick { id, index -> mFlItemClick?.invoke(id!!, index!!) }
            }
        }
        when {
            showLoadMoreEnded -> loadMoreEndedItem {
                id("loadMoreEndedItem")
            }
            showLoadMoreFailed -> loadMoreFailedItem {
                id("loadMoreFailedItem")
            }
            showLoadMore -> loadMoreViewItem {
                id("loadMoreViewItem")
            }
        }
    }

    fun setOnBookItemClickedListener(onBookItemClicked: BookClickListener?) {
        this.bookItemClickedListener = onBookItemClicked
    }

    /**
     * Footer flags are kept, so an ended or failed footer stays until resetLoadMoreState or
     * addBooks clears it.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Clearing the flags before rebuilding removes the footer once a page arrives.
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Leaves the other flags set, so an earlier ended or failed footer still takes precedence.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    /**
     * Does not rebuild; the change shows on the next setData call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    companion object {
        const val TAG = "SearchResultController"
    }
}
