/*
 * Keeps the growing list of genre books and turns it into Epoxy models: one card per book,
 * followed by at most one footer for the load-more state. Callers use setBooks for a fresh first
 * page, addBooks for each later page and the show methods to change the footer. Each of these
 * rebuilds the models by handing totalBooks to setData. Book and tag clicks from each card are
 * passed on to the listeners set here.
 */
package com.belvenix.app.ui.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel_
import app.model.SearchBook
import com.belvenix.app.ui.home.tag.BookIdClickListener as BookClickListener

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {
    /**
     * Holds every page loaded so far: setBooks clears it and addBooks appends to it.
     */
    private val totalBooks: MutableList<SearchBook> = ArrayList()
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    private var bookItemClickedListener: BookClickListener? = null
    var mFlItemClick: ((bookId: String, position: String) -> Unit)? = null

    /** Sets [mFlItemClick]. */
    @JvmName("setMFlItemClickFn")
    fun setMFlItemClick(listener: ((bookId: String, position: String) -> Unit)?) {
        mFlItemClick = listener
    }

    /**
     * No flag is cleared here, so if ended or failed is already set it still outranks the spinner
     * in buildModels, until addBooks or resetLoadMoreState clears it.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    /**
     * Appending a page clears all three footer flags, so no footer shows until a show method is
     * called again.
     */
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /** [addBooks] for a page whose books arrive untyped; anything but a SearchBook is skipped. */
    @JvmName("addBookList")
    fun addBooks(books: List<Any>) = addBooks(books.filterIsInstance<SearchBook>())

    fun hasBooks(): Boolean {
        return !totalBooks.isEmpty()
    }

    /**
     * Only clears the flags; the models stay as they are until the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Unlike addBooks, this leaves the footer flags untouched.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /** [setBooks] for a page whose books arrive untyped; anything but a SearchBook is skipped. */
    @JvmName("setBookList")
    fun setBooks(books: List<Any>) = setBooks(books.filterIsInstance<SearchBook>())

    fun setOnBookItemClickedListener(bookItemClickedListener: BookClickListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    public override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { _, book: SearchBook ->
            val item = BookGenreListItemModel_()
            // Keying by book id lets Epoxy match each card to its book across rebuilds.
            item.id("bookGenreListItem " + book.bookId)
            item.book(book)
            item.listener {
                // Only the book id is passed on; the other three arguments are always null.
                bookItemClickedListener?.invoke(it.bookId.toString(), null, null, null)
            }
            // Both values are asserted non-null, so a null id or tag throws here. A whole-card
            // click arrives with an empty string.
            item.flItemClick{ bookId ,position ->
               mFlItemClick?.invoke(bookId!!,position!!)
            }
            add(item)
        }
        // The order of checks sets the priority: ended, then failed, then the spinner. With no
        // flag set, no footer is added.
        if (showLoadMoreEnded) {
            val item = LoadMoreEndedItemModel_()
            item.id("loadMoreEndedItem")
            add(item)
        } else if (showLoadMoreFailed) {
            val item = LoadMoreFailedItemModel_()
            item.id("loadMoreFailedItem")
            add(item)
        } else if (showLoadMore) {
            val item = LoadMoreViewItemModel_()
            item.id("loadMoreViewItem")
            add(item)
        }
    }

    companion object {
        const val TAG = "GenreMoreController"
    }
}
