/*
 * Feeds an Epoxy list with the search books gathered so far. Each book becomes one
 * TagListItemModel, and at most one load-more footer follows the books. addBooks appends a page
 * and clears all footer flags, while setBooks replaces the list and leaves the flags as they are.
 * The show* methods set one flag and rebuild. Book taps and tag taps inside an item go to the
 * listeners set from outside.
 */
package com.belvenix.app.ui.home.tag

import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel
import com.belvenix.app.ui.home.tag.BookIdClickListener as BookClickListener
import app.book.model.SearchBook

class TagListController : TypedEpoxyController<List<SearchBook>>() {
    var showLoadMore = false
    /**
     * The same list instance is handed to setData on every rebuild.
     */
    private val totalBooks = mutableListOf<SearchBook>()
    private var bookItemClickedListener: BookClickListener? = null
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var mFlItemClick: ((String, String) ->Unit)? = null
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // A newly added page removes any footer that was showing.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<SearchBook>) {
        // The footer flags are not reset here, so a footer set earlier is shown again after the
        // new list.
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: BookClickListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /** Sets [mFlItemClick]. */
    @JvmName("setMFlItemClickFn")
    fun setMFlItemClick(listener: ((String, String) -> Unit)?) {
        mFlItemClick = listener
    }

    fun showLoadMore() {
        showLoadMore = true
        this.setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        this.setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        this.setData(totalBooks)
    }

    override fun buildModels(data: List<SearchBook>) {

        data.forEach { book ->
            TagListItemModel().apply {
                // Model ids are built from bookId, so two books with the same id get the same
                // model id.
                this.id("bookMoreListItem ${book.bookId}")
                this.book(book)
                this.listener {
                    // Only the book id is forwarded, as a string; the other three arguments are
                    // always null.
                    bookItemClickedListener?.invoke(it.bookId.toString(),null,null,null)
                }
                this.flItemClick { tagId, tagName ->
                    mFlItemClick?.invoke(tagId!!, tagName!!)
                }
                this.addTo(this@TagListController)
            }
        }
        // At most one footer is added: ended takes priority over failed, and failed over loading.
        // With both failed and loading set, only the failed footer shows.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel(0).id("loadMoreEndedItem").addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel(0).id("loadMoreFailedItem").addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel(0).id("loadMoreViewItem").addTo(this)
        }
    }

    companion object {
        const val TAG = "TagListController"
    }
}
