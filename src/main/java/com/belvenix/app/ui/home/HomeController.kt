package com.belvenix.app.ui.home

import app.model.Book
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.ui.home.epoxy_models.BookLikeItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.domain.model.State

/**
 * Builds the store page of one channel ([channelName]: "home", an exclusive channel, ...) on the
 * fragment's 12-span grid: every book of each recommend section, then the books appended by
 * paging ("you may also like"), then the load-more footer. Clicks and visibility changes go to
 * the listeners the fragment sets.
 */
class HomeController(val channelName: String, val repository: Any?) : EpoxyController() {

    companion object {
        // Span sizes on the 12-span grid: 12 fills a row, 6 fits two, 4 fits three, 3 fits four.
        @JvmStatic
        fun buildSpanSizeOne(position: Int, spanCount: Int, itemCount: Int): Int = 12

        @JvmStatic
        fun buildSpanSizeTwo(position: Int, spanCount: Int, itemCount: Int): Int = 6

        @JvmStatic
        fun buildSpanSizeThree(position: Int, spanCount: Int, itemCount: Int): Int = 4

        @JvmStatic
        fun spanSizeTwelve(position: Int, spanCount: Int, itemCount: Int): Int = 12

        @JvmStatic
        fun spanSizeSix(position: Int, spanCount: Int, itemCount: Int): Int = 6

        @JvmStatic
        fun spanSizeFour(position: Int, spanCount: Int, itemCount: Int): Int = 4

        @JvmStatic
        fun spanSizeThree(position: Int, spanCount: Int, itemCount: Int): Int = 3

        private const val FOOTER_NONE = 0
        private const val FOOTER_LOADING = 1
        private const val FOOTER_FAILED = 2
        private const val FOOTER_ENDED = 3
    }

    /** A whole row of the grid. */
    val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }

    private val recommends = ArrayList<StoreRecommend>()
    private val moreBooks = ArrayList<Book>()
    private var moreBooksTitle: Any? = null
    private var footer = FOOTER_NONE

    /** The books of the top-tag sections, by section index, with their load state. */
    private val topTagBooks = HashMap<Int, Pair<State, List<*>>>()

    private var itemClickedListener: EpoxyOnItemClickListener? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var bannerVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    private var topTagBookItemVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /** How many books paging has appended so far: the offset of the next page. */
    val moreBooksSize: Int
        @JvmName("moreBooksCount") get() = moreBooks.size

    fun getMoreBooksSize(): Int = moreBooks.size

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        itemClickedListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    fun setOnBannerVisibleChangeListener(listener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        bannerVisibleChangeListener = listener
    }

    fun setOnTopTagBookItemVisibleChangeListener(listener: ((Boolean, String, String) -> Unit)?) {
        topTagBookItemVisibleChangeListener = listener
    }

    fun onItemClicked(type: Int, item: Any?, posName: String?, sensorData: ItemSensorData?) {
        itemClickedListener?.onClick(type, item, posName, sensorData)
    }

    fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    fun onTopTagBookItemVisibleChangeListener(bookId: String, visible: Boolean, tag: String) {
        topTagBookItemVisibleChangeListener?.invoke(visible, bookId, tag)
    }

    fun onBannerVisibleChange(bannerType: String, bannerId: String, bannerPosition: String, visible: Boolean, eventId: String, groupId: String) {
        bannerVisibleChangeListener?.invoke(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
    }

    fun onBookItemFullVisibleChange(recommendId: String, visible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, visible, position)
    }

    /** A new first page: the sections replace the old ones and paging starts over. */
    fun setHomePage(data: Any?) {
        recommends.clear()
        (data as? List<*>)?.forEach { if (it is StoreRecommend) recommends.add(it) }
        moreBooks.clear()
        topTagBooks.clear()
        footer = FOOTER_NONE
        requestModelBuild()
    }

    /** Appends one page of books below the sections; [title] heads them. */
    fun addMoreBooks(books: Any?, title: Any?) {
        (books as? List<*>)?.forEach { if (it is Book) moreBooks.add(it) }
        moreBooksTitle = title
        footer = FOOTER_NONE
        requestModelBuild()
    }

    fun showLoadMore() {
        footer = FOOTER_LOADING
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        footer = FOOTER_FAILED
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        footer = FOOTER_ENDED
        requestModelBuild()
    }

    /** Before a pull-to-refresh: the appended books and the footer go, the sections stay. */
    fun refreshData() {
        moreBooks.clear()
        footer = FOOTER_NONE
        requestModelBuild()
    }

    /** The books of the top-tag section at [index] in [state]. */
    fun refreshTopTagBooks(state: State, index: Int, books: Any?) {
        topTagBooks[index] = Pair(state, books as? List<*> ?: emptyList<Any>())
        requestModelBuild()
    }

    override fun buildModels() {
        var indexInPage = 0
        recommends.forEachIndexed { index, recommend ->
            val tagBooks = topTagBooks[index]
            val books = if (tagBooks != null && tagBooks.first == State.SUCCESS) {
                tagBooks.second.filterIsInstance<Book>()
            } else {
                recommend.books
            }
            books.forEachIndexed { indexInGroup, book ->
                bookModel(
                    "book ${recommend.type} ${recommend.posId} ${book.id}",
                    book,
                    ItemSensorData(
                        book.id.toString(),
                        indexInGroup,
                        indexInPage + indexInGroup,
                        index,
                        recommend.posId.toString()
                    ),
                    Pair(book.id.toString(), recommend),
                    recommend.posName
                ).addTo(this)
            }
            indexInPage += books.size
        }
        moreBooks.forEachIndexed { indexInGroup, book ->
            bookModel(
                "moreBook ${book.id}",
                book,
                ItemSensorData(book.id.toString(), indexInGroup, indexInPage + indexInGroup),
                Pair(book.id.toString(), moreBooksTitle?.toString() ?: "0"),
                null
            ).addTo(this)
        }
        when (footer) {
            FOOTER_LOADING -> LoadMoreViewItemModel().id("loadMoreView").spanSizeOverride(defaultSpanSize).addTo(this)
            FOOTER_FAILED -> LoadMoreFailedItemModel().id("loadMoreFailed").spanSizeOverride(defaultSpanSize).addTo(this)
            FOOTER_ENDED -> LoadMoreEndedItemModel().id("loadMoreEnded").spanSizeOverride(defaultSpanSize).addTo(this)
        }
    }

    /** One book row; a click opens the book (click code 1) with [clickItem]. */
    private fun bookModel(id: String, book: Book, sensorData: ItemSensorData, clickItem: Any, posName: String?): EpoxyModel<*> {
        val model = BookLikeItemModel()
        model.id(id)
        model.book(book)
        model.sensorData(sensorData)
        model.listener { _: Book, data: ItemSensorData -> onItemClicked(1, clickItem, posName, data) }
        model.visibleChangeListener { visible: Boolean, data: ItemSensorData -> onItemVisibleChangeListener(visible, data) }
        model.spanSizeOverride(defaultSpanSize)
        return model
    }
}
