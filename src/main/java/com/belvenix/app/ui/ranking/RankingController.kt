/*
 * Builds the rows of one ranking list from a rank id and its books. It shows either a single empty
 * row or one row per book plus at most one footer. The footer is chosen from load-more flags.
 * buildModels stores its arguments, so the show methods can change a flag and rebuild from the
 * last data. Book clicks, book actions and visibility changes are forwarded to optional listeners.
 */
package com.belvenix.app.ui.ranking

import com.airbnb.epoxy.Typed2EpoxyController
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel
import com.belvenix.app.ui.ranking.epoxy_models.BookRankingItemModel
import com.belvenix.app.ui.ranking.epoxy_models.RankingEmptyItemModel
import app.model.RankBook

class RankingController :
    Typed2EpoxyController<Int, List<RankBook>>() {

    companion object {
        const val TAG = "RankingNewController"
    }

    /**
     * When null, click events are dropped.
     */
    var epoxyOnItemClickListener: BookClickListener? = null
    var bookItemVisibleChangeListener: ItemListener? = null
    var showEmpty = false
    var errorState = false
    var rankings: List<RankBook>? = null
    var rankId: Int = 0

    /** The same as [showEmpty]. */
    var isShowEmpty: Boolean
        /**
         * Explicit JVM names avoid a clash with the accessors generated for showEmpty, which also
         * produce setShowEmpty.
         */
        @JvmName("isShowEmptyFlag") get() = showEmpty
        @JvmName("setShowEmptyFlag") set(value) {
            showEmpty = value
        }

    /** Sets [epoxyOnItemClickListener]. */
    @JvmName("setEpoxyOnItemClickListenerFn")
    fun setEpoxyOnItemClickListener(listener: BookClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /** Sets [bookItemVisibleChangeListener]. */
    @JvmName("setBookItemVisibleChangeListenerFn")
    fun setBookItemVisibleChangeListener(listener: ItemListener?) {
        bookItemVisibleChangeListener = listener
    }

    /**
     * Footer flags; when more than one is set, ended beats failed, which beats loading.
     */
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    private fun onItemClicked(
        behaviorTag: Int,
        extra: Any? = null,
        view: String? = null,
        position: Int? = null,
    ) {
        epoxyOnItemClickListener?.invoke(behaviorTag, extra, view, position)
    }

    private fun onItemVisibleChangeListener(
        book: RankBook,
        bookVisible: Boolean,
        position: Int,
    ) {
        bookItemVisibleChangeListener?.invoke(book, bookVisible, position)
    }

    /**
     * Stores its arguments so the show methods can rebuild from them later.
     */
    override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        this.rankId = rankId
        this.rankings = rankings

        // While empty is shown, no book rows and no footer are built.
        if (showEmpty) {
            // empty
            RankingEmptyItemModel().apply {
                id("emptyItemModel")
                add(this)
            }
        } else {
            // content
            rankings.forEachIndexed { index, it ->
                // ranking item
                BookRankingItemModel().apply {
                    // The rank id is part of the id, so book 42 in rank 7 gets "bookRankingNewItem
                    // 42 7" and differs from the same book in another ranking.
                    id("bookRankingNewItem ${it.bookId} $rankId")
                    book(it)
                    position(index)
                    // Book clicks are forwarded with tag 1 and the book; book actions with tag 26
                    // and the book id.
                    epoxyOnItemClickListener { book, position ->
                        onItemClicked(behaviorTag = 1, extra = book, position = position)
                    }
                    bookAction { bookId ->
                        onItemClicked(behaviorTag = 26, extra = bookId)
                    }
                    onItemVisibleChangeListener { book, bookVisible, position ->
                        onItemVisibleChangeListener(book!!, bookVisible!!, position!!)
                    }
                    add(this)
                }
            }

            // An empty list gets no footer.
            if (rankings.isNotEmpty()) {
                // load more
                if (showLoadMoreEnded) {
                    LoadMoreEndedItemModel(0).apply {
                        id("loadMoreEndedItem")
                        add(this)
                    }
                } else {
                    if (showLoadMoreFailed) {
                        // load more failed
                        LoadMoreFailedItemModel(0).apply {
                            id("loadMoreFailedItem")
                            add(this)
                        }
                    } else {
                        if (showLoadMore) {
                            // add loading view
                            LoadMoreViewItemModel(0).apply {
                                id("loadMoreViewItem")
                                add(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only clears the flags; the rows change on the next rebuild.
     */
    fun resetLoadMoreState() {
        showLoadMore = false

        showLoadMoreEnded = false

        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        showLoadMore = true

        // Rebuilds with the stored rank id and books so the loading footer appears.
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true

        // Rebuilds only when books exist, because an empty or missing list would show no footer
        // anyway.
        val modelCount = rankings?.size ?: 0
        if (modelCount > 0) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true

        setData(rankId, rankings)
    }

    fun setErrorState() {
        errorState = true

        setData(rankId, rankings)
    }
}
