/*
 * An Epoxy controller whose state is the recommend sections, the paged books with their title, the
 * footer mode and the top-tag books. Every setter changes that state and calls requestModelBuild,
 * and buildModels turns the state into models in order. Book rows carry sensor data with a running
 * page position, so analytics see positions across sections. Every click or visibility change goes
 * through the onItem… methods to whichever listener the fragment set, and is dropped when none is
 * set.
 */
package com.belvenix.app.ui.home

import app.model.Book
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommendBanner
import com.belvenix.app.ui.home.epoxy_models.BookGridItemModel
import com.belvenix.app.ui.home.epoxy_models.BookGridSmallItemModel
import com.belvenix.app.ui.home.epoxy_models.BookLikeItemModel
import com.belvenix.app.ui.home.epoxy_models.BookListLiteItemModel
import com.belvenix.app.ui.home.epoxy_models.BookRankingItemModel
import com.belvenix.app.ui.home.epoxy_models.GenresItemModel
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItemModel
import com.belvenix.app.ui.home.epoxy_models.RankCatalogItemModel
import com.belvenix.app.ui.home.epoxy_models.TitleItemModel
import com.belvenix.app.ui.home.epoxy_models.TopTagsNewItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.domain.model.State
import listener.BookClickListener

/**
 * Builds the store page of one channel ([channelName]: "home", an exclusive channel, ...) on the
 * fragment's 12-span grid: each recommend section (its title row, then its banners, genres,
 * rankings, top tags or books), then the books appended by paging ("you may also like"), then the
 * load-more footer. Clicks and visibility changes go to
 * the listeners the fragment sets.
 */
class HomeController(val channelName: String, val repository: Any?) : EpoxyController() {

    /**
     * Each callback ignores position, spanCount and itemCount and returns a constant, so an item
     * keeps its width whatever its place in the grid.
     */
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

        /**
         * Footer modes for buildModels: NONE adds no footer, and the others add the loading,
         * failed or ended row.
         */
        private const val FOOTER_NONE = 0
        private const val FOOTER_LOADING = 1
        private const val FOOTER_FAILED = 2
        private const val FOOTER_ENDED = 3
    }

    // The grids that show this controller have 12 spans: the models' span sizes are read on it.
    init {
        spanCount = 12
    }

    /** A whole row of the grid. */
    val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }

    /**
     * Replaced wholesale by setHomePage; only StoreRecommend items are kept.
     */
    private val recommends = ArrayList<StoreRecommend>()
    /**
     * Grows with each addMoreBooks call and is emptied only by refreshData.
     */
    private val moreBooks = ArrayList<Book>()
    /**
     * Stored as given; toString turns it into the paged books' click section, and null gives "0".
     */
    private var moreBooksTitle: Any? = null
    /**
     * Holds one of the FOOTER constants; addMoreBooks resets it to NONE, so a loaded page hides
     * the spinner.
     */
    private var footer = FOOTER_NONE

    /** The books of the top-tag sections, by section index, with their load state. */
    private val topTagBooks = HashMap<Int, Pair<State, List<*>>>()

    /**
     * Each listener is optional: the onItem… methods call it with ?., so an unset listener drops
     * the event.
     */
    private var itemClickedListener: EpoxyOnItemClickListener? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var bannerVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    private var topTagBookItemVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /** How many books paging has appended so far: the offset of the next page. */
    val moreBooksSize: Int
        /**
         * JvmName avoids a JVM signature clash with getMoreBooksSize, which returns the same
         * count.
         */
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

    /**
     * The single path for every click the models report; type is the click code the listener
     * interprets, and sensorData is null for most section controls.
     */
    fun onItemClicked(type: Int, item: Any?, posName: String?, sensorData: ItemSensorData?) {
        itemClickedListener?.onClick(type, item, posName, sensorData)
    }

    fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    /**
     * Reorders the arguments, because the listener takes visible first, then bookId and tag.
     */
    fun onTopTagBookItemVisibleChangeListener(bookId: String, visible: Boolean, tag: String) {
        topTagBookItemVisibleChangeListener?.invoke(visible, bookId, tag)
    }

    fun onBannerVisibleChange(bannerType: String, bannerId: String, bannerPosition: String, visible: Boolean, eventId: String, groupId: String) {
        bannerVisibleChangeListener?.invoke(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
    }

    fun onBookItemFullVisibleChange(recommendId: String, visible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, visible, position)
    }

    /**
     * The sections replace the old ones; the paged books, the footer and the top tags' books stay
     * (a ranking tab or a change publishes the sections again), and a pull-to-refresh drops them first.
     */
    fun setHomePage(data: Any?) {
        recommends.clear()
        (data as? List<*>)?.forEach { if (it is StoreRecommend) recommends.add(it) }
        requestModelBuild()
    }

    /** Appends one page of books below the sections; [title] heads them. */
    fun addMoreBooks(books: Any?, title: Any?) {
        (books as? List<*>)?.forEach { if (it is Book) moreBooks.add(it) }
        // The latest page's title replaces the previous one for all appended books, because
        // buildModels reads it for every paged row.
        moreBooksTitle = title
        footer = FOOTER_NONE
        requestModelBuild()
    }

    /**
     * Footer switches only rebuild the models; the loaded data is untouched.
     */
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

    /** Before a pull-to-refresh: the appended books, the top tags' books and the footer go, the sections stay. */
    fun refreshData() {
        // This also resets moreBooksSize to 0, so the next page offset starts from the beginning
        // again.
        moreBooks.clear()
        topTagBooks.clear()
        footer = FOOTER_NONE
        requestModelBuild()
    }

    /** The books of the top-tag section at [index] in [state]. */
    fun refreshTopTagBooks(state: State, index: Int, books: Any?) {
        // A books value that is not a list is stored as an empty list, so the section shows no
        // books even on SUCCESS.
        topTagBooks[index] = Pair(state, books as? List<*> ?: emptyList<Any>())
        requestModelBuild()
    }

    override fun buildModels() {
        // Counts the books of earlier ranking and plain sections. Banner, genre and top-tag
        // sections add nothing, so positions continue only across the sections that add to the
        // count.
        var indexInPage = 0
        recommends.forEachIndexed { index, recommend ->
            // What a section holds picks its block (banners, genres, rankings, top tags); a section
            // of books is drawn in the form its type names (see bookModel).
            if (recommend.banners.isNotEmpty()) {
                HomeBannerItemModel()
                    .withStringId("banner ${recommend.type} ${recommend.posId}")
                    .setBanners(recommend.banners)
                    .setListener { _: Int, banner: StoreRecommendBanner -> onItemClicked(7, banner, recommend.posName, null) }
                    .addTo(this)
                return@forEachIndexed
            }
            // Every non-banner section starts with its title row, keyed by type and posId so its
            // id stays stable across rebuilds.
            val title = TitleItemModel()
            title.id("title ${recommend.type} ${recommend.posId}")
            title.recommend = recommend
            title.index = index
            title.listener = { action -> onItemClicked(0, action, recommend.posName, null) }
            // A title's tab change reports the position and the section together as one Pair under
            // its own click code.
            title.changeListener = { position, section -> onItemClicked(11, Pair(position, section), recommend.posName, null) }
            title.addTo(this)
            // The first non-empty list wins, in the order genres, rank titles, top tags, then
            // books; a section with several lists shows only that block.
            when {
                recommend.categoryNew.isNotEmpty() -> {
                    val genres = GenresItemModel().setStringId("genres ${recommend.posId}")
                    genres.recommend = recommend
                    genres._epoxyModelStruct.set(0)
                    genres.listener = { genre: StoreCategoryNew -> onItemClicked(12, genre, recommend.posName, null) }
                    genres.addTo(this)
                }
                recommend.rankTitleList.isNotEmpty() -> {
                    RankCatalogItemModel().id("rankCatalog ${recommend.posId}")
                        .setIndex(index)
                        .setList(recommend.rankTitleList)
                        .setSelect(recommend.rankTitleList.indexOfFirst { it.selected }.coerceAtLeast(0))
                        .setListener { position: Int, rankTitle: RankTitle -> onItemClicked(18, Pair(position, rankTitle), recommend.posName, null) }
                        .addTo(this)
                    // Ranking books always take a full row and show their rank number, whatever
                    // the section type.
                    recommend.books.forEachIndexed { indexInGroup, book ->
                        val model = BookRankingItemModel()
                        model.id("bookRanking ${recommend.posId} ${book.id}")
                        model.book(book)
                        model.recommend(recommend)
                        model.sensorData(sensorData(book, indexInGroup, indexInPage, index, recommend))
                        model.showRankingNum()
                        model.realPos(indexInGroup)
                        // A ranking click ignores the model's arguments and reports the book id
                        // with its section.
                        model.listener { _: Any?, _: Any?, _: Any? -> onItemClicked(1, Pair(book.id.toString(), recommend), recommend.posName, null) }
                        model.spanSizeOverride(defaultSpanSize)
                        model.addTo(this)
                    }
                    indexInPage += recommend.books.size
                }
                recommend.topTags.isNotEmpty() -> {
                    TopTagsNewItemModel().id("topTags ${recommend.posId}")
                        .recommend(recommend)
                        .listener { link: String ->
                            recommend.remark = link
                            // The chosen link is also written into recommend.remark before the
                            // click is reported, so later reads of the section see it.
                            onItemClicked(13, Pair(link, index), recommend.posName, null)
                        }
                        .spanSize(defaultSpanSize)
                        .addTo(this)
                    val tagBooks = topTagBooks[index]
                    // Books show only after refreshTopTagBooks stored SUCCESS for this section
                    // index; any other state draws just the tags row.
                    if (tagBooks != null && tagBooks.first == State.SUCCESS) {
                        // Each book's id includes posId, so the same book in two sections gets two
                        // models; filterIsInstance drops entries that are not Book.
                        tagBooks.second.filterIsInstance<Book>().forEachIndexed { indexInGroup, book ->
                            bookModel(
                                "topTagBook ${recommend.posId} ${book.id}", book,
                                sensorData(book, indexInGroup, indexInPage, index, recommend),
                                Pair(book.id.toString(), recommend), recommend.posName
                            ).addTo(this)
                        }
                    }
                }
                else -> {
                    recommend.books.forEachIndexed { indexInGroup, book ->
                        bookModel(recommend, book, sensorData(book, indexInGroup, indexInPage, index, recommend), indexInGroup).addTo(this)
                    }
                    indexInPage += recommend.books.size
                }
            }
        }
        // Paged books continue the page position: after 10 counted section books, the first paged
        // book gets position 10 and the second 11.
        moreBooks.forEachIndexed { indexInGroup, book ->
            bookModel(
                "moreBook ${book.id}",
                book,
                ItemSensorData(book.id.toString(), indexInGroup, indexInPage + indexInGroup),
                Pair(book.id.toString(), moreBooksTitle?.toString() ?: "0"),
                null
            ).addTo(this)
        }
        // The footer comes last; FOOTER_NONE matches no case and adds nothing.
        when (footer) {
            FOOTER_LOADING -> LoadMoreViewItemModel().id("loadMoreView").spanSizeOverride(defaultSpanSize).addTo(this)
            FOOTER_FAILED -> LoadMoreFailedItemModel().id("loadMoreFailed").spanSizeOverride(defaultSpanSize).addTo(this)
            FOOTER_ENDED -> LoadMoreEndedItemModel().id("loadMoreEnded").spanSizeOverride(defaultSpanSize).addTo(this)
        }
    }

    /**
     * For example, the third book of a section (indexInGroup 2) after 8 counted books gets page
     * position 10.
     */
    private fun sensorData(book: Book, indexInGroup: Int, indexInPage: Int, index: Int, recommend: StoreRecommend) =
        ItemSensorData(book.id.toString(), indexInGroup, indexInPage + indexInGroup, index, recommend.posId.toString())

    /**
     * One book of a section in the form of the section's type: 1 a grid of three to a row
     * (BookGridItem), 2 a list (BookListLiteItem), 3 a grid of four to a row (BookGridSmallItem);
     * any other type a full row with its tags (BookLikeItem). A click opens the book (click code 1).
     */
    private fun bookModel(recommend: StoreRecommend, book: Book, data: ItemSensorData, indexInGroup: Int): EpoxyModel<*> {
        // The id includes the type, so a section whose type changes gets fresh models.
        val id = "book ${recommend.type} ${recommend.posId} ${book.id}"
        // The four click arguments are ignored; the click is built from the book and the section
        // captured here.
        val listener = BookClickListener { _, _, _, _ -> onItemClicked(1, Pair(book.id.toString(), recommend), recommend.posName, data) }
        // Visibility reported by the model falls back to this book's sensor data when the model
        // passes none.
        val visible = { visible: Boolean, sensorData: ItemSensorData? -> onItemVisibleChangeListener(visible, sensorData ?: data) }
        return when (recommend.type) {
            1 -> BookGridItemModel().withId(id).withSpanSizeOverride { _, _, _ -> 4 }.apply {
                book_Book = book
                recommend_StoreRecommend = recommend
                sensorData_ItemSensorData = data
                realPos_Int = indexInGroup
                listener_BookClickListener = listener
                visibleChangeListener_OnModelVisibilityChangedListener = visible
                requiredFlags.set(1, 4)
            }
            2 -> BookListLiteItemModel().id(id).book(book).recommend(recommend).sensorData(data).realPos(indexInGroup)
                .listener(listener).visibleChangeListener(visible).withSpanSizeOverride(defaultSpanSize)
            3 -> BookGridSmallItemModel().withStringId(id).withSpanSize { _, _, _ -> 3 }.apply {
                this.book = book
                this.recommend = recommend
                sensorData = data
                realPos = indexInGroup
                this.listener = listener
                visibleChangeListener = visible
                assignedAttributes.set(1, 4)
            }
            else -> bookModel(id, book, data, Pair(book.id.toString(), recommend), recommend.posName)
        }
    }

    /** One book row; a click opens the book (click code 1) with [clickItem]. */
    private fun bookModel(id: String, book: Book, sensorData: ItemSensorData, clickItem: Any, posName: String?): EpoxyModel<*> {
        val model = BookLikeItemModel()
        model.id(id)
        model.book(book)
        model.sensorData(sensorData)
        // The click reports the sensor data the model hands back, while the tag click below uses
        // the sensorData argument.
        model.listener { _: Book, data: ItemSensorData -> onItemClicked(1, clickItem, posName, data) }
        model.visibleChangeListener { visible: Boolean, data: ItemSensorData -> onItemVisibleChangeListener(visible, data) }
        // A tag chip opens the books of that tag (click code 8: the tag and the book's section).
        model.tagListener { tag: String, section: String -> onItemClicked(8, Pair(tag, section), posName, sensorData) }
        // Always a full row, so the same form serves the default type, the top-tag books and the
        // paged books.
        model.spanSizeOverride(defaultSpanSize)
        return model
    }
}
