/*
 * Builds the Epoxy models for the discount book list: one row per accumulated book, then at most
 * one footer. Callers append to or replace the list and raise footer flags. Every change passes
 * the same list to setData, which rebuilds the models.
 */
package com.belvenix.app.ui.home.discount

import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel_
import com.belvenix.app.ui.home.more.BookMoreListItemModel_
import listener.BookClickListener

class DiscountController : TypedEpoxyController<List<app.model.Book>>() {
    private var bookItemClickedListener: BookClickListener? = null
    private val totalBooks = ArrayList<app.model.Book>()
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun hasBooks() = !totalBooks.isEmpty()

    /**
     * Appending a page clears all footer flags, so the previous loading, failed or ended footer
     * disappears.
     */
    fun addBooks(books: List<app.model.Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Replacing the list leaves the footer flags unchanged.
     */
    fun setBooks(books: List<app.model.Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    override fun buildModels(data: List<app.model.Book>) {
        data.forEachIndexed { index, book ->
            BookMoreListItemModel_()
                    .id("bookMoreListItem ${book.id}")
                    .book(book)
                    .sensorData(com.belvenix.app.ui.home.ItemSensorData(book.id.toString(), index, index))
                    .itemClickListener { clickedBook ->
                        bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, null)
                    }
                    .addTo(this)
        }

        // Footer priority is ended over failed over loading. With all three flags false, no footer
        // is added.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel_(0)
                    .id("loadMoreEndedItem")
                    .addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel_(0)
                    .id("loadMoreFailedItem")
                    .addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel_(0)
                    .id("loadMoreViewItem")
                    .addTo(this)
        }
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: BookClickListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
