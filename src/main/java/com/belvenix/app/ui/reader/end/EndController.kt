/*
 * Builds the Epoxy list for the end-of-book page from several pieces of data that are set
 * separately. The data setters store their value and then rebuild, except that all but setBook
 * wait until a book exists, because buildModels draws nothing without one. Rows follow a fixed
 * order: status, coupon, gift share, recommendation title with a horizontal carousel, then the
 * featured end-page book and its content. Row clicks go through onItemClick to one listener with
 * an integer code. updateFollow and prizeSuccess change the stored data and then rebuild.
 */
package com.belvenix.app.ui.reader.end

import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookCouponItem_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookRecommendContentItemModel as EndBookRecommendContentItemModel_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookRecommendItemModel as EndBookRecommendItemModel_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookStatusItemModel as EndBookStatusItemModel_
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookTitleItem_
import dmw.mangacat.app.R
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo

class EndController : EpoxyController() {

    /**
     * This is required for any row to appear, because buildModels returns early while it is null.
     */
    private var book: Book? = null

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    private var lastPageBookInfo: LastPageBookInfo? = null

    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        // A build before setBook would produce nothing, so the rebuild waits for setBook.
        if (book == null) return
        requestModelBuild()
    }

    /**
     * This renames the property's generated setter, whose JVM signature would otherwise clash with
     * setEndPageBook below. Assigning through the property does not trigger a rebuild.
     */
    @set:JvmName("setEndPageBookOrNull")
    var endPageBook: EndPageBook? = null

    fun setEndPageBook(endPageBook: EndPageBook) {
        this.endPageBook = endPageBook
        if (book == null) return
        requestModelBuild()
    }

    private var dedicatedData: DedicatedData? = null

    fun setDedicatedData(dedicatedData: DedicatedData) {
        this.dedicatedData = dedicatedData
        if (book == null) return
        requestModelBuild()
    }

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    private var recommends: List<EndPageBook>? = null

    fun getRecommend(): List<EndPageBook>? = recommends

    /** The recommendations as a property (the same as getRecommend/setRecommend; null is ignored). */
    var recommend: List<EndPageBook>?
        @JvmName("recommendList") get() = recommends
        /**
         * Both accessors are renamed because their default JVM names would clash with getRecommend
         * and setRecommend.
         */
        @JvmName("recommendList") set(value) {
            if (value != null) setRecommend(value)
        }

    fun setRecommend(recommends: List<EndPageBook>) {
        this.recommends = recommends
        if (book == null) return
        requestModelBuild()
    }

    val endPageBookContinueChapterId: Int?
        get() = endPageBook?.continueChapterId

    val endPageBookId: Int?
        get() = endPageBook?.bookId

    /**
     * Every row event passes through here. obj and msg default to null, and nothing happens while
     * no listener is set.
     */
    private fun onItemClick(code: Int, obj: Any? = null, msg: String? = null) {
        epoxyOnItemClickListener?.onClick(code, obj, msg)
    }

    /**
     * Receives visibility changes of the end-page content row through that model's
     * visibleChangeListener.
     */
    var bottomVisibleListener: ((Boolean) -> Unit)? = null

    /** Sets [bottomVisibleListener] (the end page fragment's call). */
    @JvmName("assignBottomVisibleListener")
    fun setBottomVisibleListener(listener: (Boolean) -> Unit) {
        bottomVisibleListener = listener
    }

    public override fun buildModels() {
        // A non-null local shadows the field, and without a book the list is left empty.
        val book = book ?: return
        // The click sends code 21 with the lastPageBookInfo field as it is when clicked, not the
        // captured info.
        lastPageBookInfo?.also { info ->
            add(
                EndBookStatusItemModel_()
                    .id("lastPageBookInfo")
                    .lastPageBookInfo(info)
                    .book(book)
                    .listener { onItemClick(21, lastPageBookInfo) }
            )
        }
        dedicatedData?.also { dedicated ->
            add(
                EndBookCouponItem_()
                    .id("prize")
                    .dedicatedData(dedicated)
                    .listener {
                        // Code 22 sends the coupon data with the message "claim".
                        onItemClick(22, dedicated, "claim")
                    }
            )
        }
        add(
            EndBookGiftShareItem_()
                .id("giftShare")
                .listener {
                    // The gift-share row supplies its own code, which is forwarded with no object
                    // or message.
                    onItemClick(it)
                }
        )
        // Any non-null list, even an empty one, still adds the title row and an empty carousel.
        recommends?.also { list ->
            add(
                EndBookTitleItem_()
                    .id("recommendTitle")
            )

            // The carousel is built into this group, which uses the nested-scroll host layout, and
            // the group is then added as a single row.
            val groupModel = GroupModel_()
            groupModel.id("nestedScrollableGroup endBook")
            groupModel.layout(R.layout.nested_scroll_host_group)
            carouselNoSnapBuilder(groupModel) {
                id("carouselNoSnap")
                paddingDp(0)
                itemDecoration(SpacingItemDecoration(17))
                // Ids join the book id and the position, so a book listed twice still gets
                // distinct ids; bookId 57 at index 2 gives "endBookRecommendTopItem 57 2".
                list.forEachIndexed { index, recommendBook ->
                    add(
                        EndBookRecommendTopItem_()
                            .id("endBookRecommendTopItem ${recommendBook.bookId} $index")
                            .book(recommendBook)
                            .listener {
                                // The call is qualified so it reaches the controller's onItemClick
                                // from inside the builder scope, sending code 1 with the index as
                                // the message.
                                this@EndController.onItemClick(1, recommendBook, index.toString())
                            }
                    )
                }
            }
            add(groupModel)
        }
        // The featured book adds two rows, and only the second one reports its visibility.
        endPageBook?.also { recommend ->
            add(
                EndBookRecommendItemModel_()
                    .id("endRecommend")
                    .book(recommend)
            )

            add(
                EndBookRecommendContentItemModel_()
                    .id("endRecommendContent")
                    .book(recommend)
                    .visibleChangeListener {
                        bottomVisibleListener?.invoke(it)
                    }
            )
        }
    }

    fun updateFollow(it: Int) {
        // Rebuilds the info with the new value as the second constructor argument and keeps the
        // other three. If the info is null, it stays null, but the list still rebuilds.
        lastPageBookInfo = lastPageBookInfo?.run { LastPageBookInfo(userId, it, bookId, isOriginalBook) }
        requestModelBuild()
    }

    fun prizeSuccess() {
        // Changes the existing object in place and assigns it back; with no coupon data it stays
        // null.
        dedicatedData = dedicatedData?.also {
            it.selected = true
        }
        requestModelBuild()
    }
}
