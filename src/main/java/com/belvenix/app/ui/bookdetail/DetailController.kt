package com.belvenix.app.ui.bookdetail

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.BookInfoModel as BookInfoModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.BookScoreModel as BookScoreModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.BookSummaryModel as BookSummaryModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentEmptyItemModel as DetailCommentEmptyItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentItemModel as DetailCommentItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentTitleItemModel as DetailCommentTitleItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCopyRightItemModel as DetailCopyRightItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailLoadingItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel as DetailRecommendBookItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailSpaceItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTagItemModel as DetailTagItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTagsTitleItemModel as DetailTagsTitleItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTitleItemModel as DetailTitleItemModel_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTopFansItemModel
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTopTips_
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItemModel_
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.model_helpers.carouselNoSnapBuilder
import app.domain.comment.Comment
import dmw.mangacat.app.R
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.NewBook
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.Score
import app.model.ScoreInfo
import bookset.BookSetEndRecommendList
import listener.ItemListener

class DetailController : EpoxyController() {

    private var mTopBooksInfo: BookDetailViewPagerInfo? = null

    private var book: Book? = null

    /**
     * Placeholder extension values in use until setBookExtension or updateExtension replaces them.
     */
    private var bookExtension: NewBook = NewBook(false, 0, 0, "0", 0, "0", "0")

    private var rewardTopThree: RewardTopThree? = null

    private var recommend: BookSetEndRecommendList? = null

    private var sameAuthorBooks: SameAuthorBooks? = null

    /**
     * Default user score used to build bookDetailScoreInfo until setUserScoreInfo supplies a real
     * one.
     */
    private var userScoreInfo: Score = Score(false, 0, 0, ScoreInfo(0, 0, 0))

    private var curComments: MutableList<Comment>? = null

    private var commentNum = 0

    /**
     * Derived value that the score row reads. setBook, setComments and setUserScoreInfo each
     * rebuild it from the current userScoreInfo, book score and commentNum.
     */
    private var bookDetailScoreInfo: BookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0f, 0)

    /**
     * Called with the view, comment and adapter position when a comment's more button is tapped,
     * bypassing epoxyOnItemClickListener.
     */
    var bookCommentMoreClick: ItemListener? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var bookItemFullVisibleChangeListener: ItemListener? = null

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private var showMoreCopyRight: Boolean = false

    private var showLoading = false

    /**
     * Every row uses a span of 4, except recommended books, which use spanSize2 and so take one
     * span unit each.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    fun hasBookData() = book != null

    /**
     * Does nothing when there are no comments or no book yet. position must be a valid index into
     * curComments, otherwise removeAt throws.
     */
    fun removeCommentAt(position: Int) {
        if (curComments?.isNotEmpty() == true) {
            book ?: return

            curComments?.removeAt(position)
            requestModelBuild()
        }
    }

    fun setBook(book: Book) {
        this.book = book
        // Recomputes the score info so that values stored earlier by setComments or
        // setUserScoreInfo are combined with this book's score.
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)

        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBook) {
        this.bookExtension = newBook
        requestModelBuild()
    }

    fun setComments(comments: MutableList<Comment>?, commentNum: Int) {
        // The comments and count are stored even without a book, and setBook picks up commentNum
        // later.
        curComments = comments
        this.commentNum = commentNum
        val book = book ?: return
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ItemListener?) {
        bookItemFullVisibleChangeListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /**
     * The list is always stored. The rebuild is skipped until a book exists, because buildModels
     * would return at once, and setBook's own rebuild shows it later.
     */
    fun setRecommend(recommend: BookSetEndRecommendList) {
        this.recommend = recommend
        book ?: return

        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks
        book ?: return

        requestModelBuild()
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        // No rebuild is requested here, so the pager appears on the next build triggered by
        // another setter.
        mTopBooksInfo = bookDetailViewPagerInfo
    }

    /**
     * 设置 top 打赏信息
     */
    fun setTopFans(rewardTopThree: RewardTopThree) {
        // Stored before the book check so the fans row still appears once setBook triggers a
        // build.
        this.rewardTopThree = rewardTopThree
        book ?: return

        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: Score) {
        // Unlike the other setters, this returns before storing anything when no book is set, so a
        // score passed too early is dropped.
        val book = book ?: return
        userScoreInfo = scoreInfo
        bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    fun showLoading(show: Boolean) {
        showLoading = show
        requestModelBuild()
    }

    fun updateExtension(ticketNum: String) {
        // Copies every field of the current extension and replaces only the last one with
        // ticketNum.
        bookExtension = bookExtension.run {
            NewBook(
                isNewBook,
                newBookLimitTime,
                voteNumber,
                fuzzyVoteNumber,
                rewardNum,
                fuzzyRewardNum,
                ticketNum
            )
        }

        requestModelBuild()
    }

    /**
     * Single exit for row clicks. The tag identifies the row kind and is passed to
     * epoxyOnItemClickListener unchanged, so tags must stay in step with that listener.
     */
    private fun onItemClicked(
        tag: Int,
        data: Any? = null,
        subTag: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(tag, data, subTag, sensorData)
    }

    private fun onItemFullVisibleChangeListener(bookId: String, isVisible: Boolean) {
        // The third argument to the ItemListener is always 0 here.
        bookItemFullVisibleChangeListener?.invoke(bookId, isVisible, 0)
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, itemSensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, itemSensorData)
    }

    override fun buildModels() {
        // Without a book the model list stays empty.
        val data = book ?: return

        // The pager row sits outside the loading check, so it shows even while loading.
        mTopBooksInfo?.let { bookDetailViewPagerInfo ->
            DetailTopViewPagerItemModel_().useDetailTopViewPagerItemId()
                .bookDetailViewPagerInfo(bookDetailViewPagerInfo).listenerSelect {
                    onItemClicked(28, it)
                }
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
        }

        // While loading, a single loading row replaces every other row below the pager.
        if (showLoading) {
            DetailLoadingItemModel().detailLoadingId().spanSizeOverride(defaultSpanSize).addTo(this)

        } else {
            DetailCoverHeaderItemModel().detailCoverHeaderId().book(data)
                .listener { onItemClicked(11) }.spanSizeOverride(defaultSpanSize)
                .addTo(this)

            // The flag is true only when the book is original (isOriginal == 1), has a positive
            // userId and a non-empty author name.
            DetailTopTips_(data.isOriginal == 1 && data.userId > 0 && data.authorName.isNotEmpty())
                .useDefaultId().listener { onItemClicked(6) }.spanSizeOverride(defaultSpanSize).addTo(this)

            DetailSpaceItemModel().id("detailSpaceItem BookHeader").spanSizeOverride(
                defaultSpanSize).addTo(this)

            BookSummaryModel_().useDefaultId().book(data).listener { }.spanSizeOverride(defaultSpanSize).addTo(this)

            BookInfoModel_().useDefaultId().book(data).listener { onItemClicked(10) }.spanSizeOverride(defaultSpanSize)
                .addTo(this)

            val tags = data.tags
            if (tags.isNotEmpty()) {
                // Tags are comma separated, falling back to semicolons
                var totalTags = tags.split(",")
                // A single element means no comma was found. For example, "a;b" gives ["a;b"] from
                // the comma split, then ["a", "b"] from the semicolon split.
                if (totalTags.size == 1) {
                    totalTags = tags.split(";")
                }

                if (totalTags.isNotEmpty()) {
                    // Groups the tags title and a horizontal carousel of tag chips into one
                    // full-width row.
                    val tagsGroup = GroupModel_()
                    tagsGroup.id("bookDetailTags")
                    tagsGroup.layout(R.layout.horizontal_linear_group)
                    tagsGroup.add(DetailTagsTitleItemModel_().useDefaultId())

                    tagsGroup.carouselNoSnapBuilder {
                        id("detailTagsCarousel")
                        paddingDp(0)
                        // The index is part of each id so that repeated tag text still yields
                        // distinct ids.
                        totalTags.forEachIndexed { index, tag ->
                            add(
                                DetailTagItemModel_().id("detailTagItem $tag $index")
                                    .tag(tag).listener { this@DetailController.onItemClicked(9, it) }
                            )
                        }
                    }

                    tagsGroup.spanSizeOverride(defaultSpanSize)
                    add(tagsGroup)
                }
            }

            // 前三名打赏信息
            rewardTopThree?.let {
                // Adds a gap only when the tag row was not drawn, keeping spacing between the info
                // row and the fans row.
                if (book?.tags.isNullOrEmpty()) {
                    DetailSpaceItemModel().id("detailSpaceItem tags").spanSizeOverride(
                        defaultSpanSize).addTo(this)
                }
                DetailTopFansItemModel().useDetailTopFansId().rewardTopThree(it)
                    .listenerSendGift { onItemClicked(7) }
                    .listenerLookTopFans { onItemClicked(8) }
                    .spanSizeOverride(defaultSpanSize)
                    .addTo(this)
            }
            // Each spacer has its own id, since a duplicate id within a single build causes the
            // Epoxy controller to flag the build.
            DetailSpaceItemModel().id("detailSpaceItem fans").spanSizeOverride(
                defaultSpanSize).addTo(this)

            // An empty recommendation list produces no title and no items.
            recommend?.takeIf { it.list.isNotEmpty() }?.let { bookList ->
                DetailTitleItemModel_().useDefaultId().title(data.name)
                    .spanSizeOverride(defaultSpanSize).addTo(this)
                // Sensor data carries the book id, the index for both positions, 0, the list's
                // posId and the book's traceId. Clicks pass the book id with the whole list.
                bookList.list.forEachIndexed { index, book ->
                    DetailRecommendBookItemModel_()
                        .id("detailRecommendBookItem ${book.bookId} $index").book(book)
                        .recommend(bookList).realPos(index).sensorData(
                        ItemSensorData(
                            book.bookId.toString(),
                            index,
                            index,
                            0,
                            bookList.posId.toString(),
                            traceId = book.traceId))
                        .listener { item, recommend, sensorData ->
                            onItemClicked(1,
                                Pair(item.bookId.toString(), recommend),
                                sensorData = sensorData)
                        }.visibleChangeListener { isVisible, sensorData ->
                            onItemVisibleChangeListener(isVisible, sensorData)
                        }.fullVisibleChangeListener { isVisible, sensorData ->
                            onItemFullVisibleChangeListener(sensorData.posId.toString(), isVisible)
                        }.spanSizeOverride(spanSize2).addTo(this)
                }
            }

            // The score and comments section appears only once setComments has given a non-null
            // list, even an empty one.
            curComments?.let { comments ->
                if (book?.tags.isNullOrEmpty()) {
                    DetailSpaceItemModel().id("detailSpaceItem comments").spanSizeOverride(
                        defaultSpanSize).addTo(this)
                }

                // The title row and the score row's comment action share tag 5.
                DetailCommentTitleItemModel_().useDefaultId().listener { onItemClicked(5) }.spanSizeOverride(defaultSpanSize)
                    .addTo(this)

                val scoreInfo = bookDetailScoreInfo
                BookScoreModel_().useDefaultId().scoreInfo(scoreInfo).ratingListener { onItemClicked(3) }
                    .commentListener { onItemClicked(5) }
                    .spanSizeOverride(defaultSpanSize)
                    .addTo(this)

                if (comments.isNotEmpty()) {
                    // The comment index is part of each id so that duplicate comment ids still
                    // give unique model ids.
                    comments.forEachIndexed { index, comment ->
                        DetailCommentItemModel_().id("detailCommentItem ${comment.commentId} $index")
                            .comment(comment).index(index).listener { view, item, position ->
                                when (view.id) {
                                    // Only the like count and the more button react. Taps on other
                                    // views in the comment row are ignored.
                                    R.id.comment_item_like_num -> {
                                        onItemClicked(2, Pair(position, item))
                                    }

                                    R.id.comment_more -> {
                                        bookCommentMoreClick?.invoke(view, item, position)
                                    }
                                }

                            }
                            .spanSizeOverride(defaultSpanSize)
                            .addTo(this)
                    }
                } else {
                    // A non-null but empty list shows a placeholder instead of comment rows.
                    DetailCommentEmptyItemModel_()
                        .useDefaultId()
                        .spanSizeOverride(defaultSpanSize)
                        .addTo(this)
                }
            }

            DetailSpaceItemModel().id("detailSpaceItem copyRight")
                .spanSizeOverride(defaultSpanSize).addTo(this)

            DetailCopyRightItemModel_()
                .useDefaultId()
                .book(data)
                .showMore(showMoreCopyRight)
                .listener {
                    // Stores the new expanded state, then rebuilds so the row is recreated with
                    // showMore set to that value.
                    showMoreCopyRight = it
                    requestModelBuild()
                }.reportListener {
                    // The report action sends tag 6, the same tag as the top tips row.
                    onItemClicked(6)
                }.spanSizeOverride(defaultSpanSize)
                .addTo(this)
        }
    }

    companion object {
        const val TAG = "DetailController"
    }

}
