/*
 * Fills a non-snapping carousel for one ranking recommend block. It sets a carousel id, padding
 * and item spacing, then adds one free-channel book model per book. Each model gets sensor data
 * and handlers that send clicks and visibility changes to the controller. indexInPage is a shared
 * counter that is read here but not advanced, so it must already hold the block's starting
 * position when invoke runs.
 */
package com.belvenix.app.ui.home

import app.model.StoreRecommend
import carousel.CarouselConfig
import carousel.CarouselConfigBuilder
import com.belvenix.app.ui.home.epoxy_models.BookChannelFreeItemModel_
import com.belvenix.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import kotlin.jvm.internal.Ref

class RankingCarouselBuilder(
    private val recommend: StoreRecommend,
    private val controller: HomeController,
    private val indexInPage: Ref.IntRef,
    private val index: Int
) : Function1<EpoxyCarouselNoSnapBuilder, Unit> {
    override fun invoke(it: EpoxyCarouselNoSnapBuilder) {
        // Type, name and posId together keep carousel ids distinct when several blocks share a
        // type.
        it.id("carouselNoSnap ${recommend.type} ${recommend.name} ${recommend.posId}")
        it.paddingDp(0)
        it.scrollTo0(true)
        // spacing of the carousel items, in dp
        val decorationConfig = CarouselConfigBuilder(0)
        decorationConfig.paddingLeft = 20
        decorationConfig.paddingRight = 20
        decorationConfig.horizontalSpacing = 12
        decorationConfig.paddingTop = 0
        decorationConfig.paddingBottom = 16
        decorationConfig.verticalSpacing = 0
        it.itemDecoration(CarouselConfig(decorationConfig))
        // Each item's page-wide position is indexInPage.element + itemIndexInPage; for example,
        // element 5 and the third book (index 2) give position 7, while index marks the block
        // itself.
        recommend.books.forEachIndexed { itemIndexInPage, book ->

            val model = BookChannelFreeItemModel_()
                .id("bookRankingItem ${recommend.type} ${book.id} ${recommend.posId}")
                .book(book)
                .recommend(recommend)
                .sensorData(
                    ItemSensorData(
                        book.id.toString(),
                        itemIndexInPage,
                        indexInPage.element + itemIndexInPage,
                        index,
                        recommend.posId.toString(),
                        pageType = book.bookMetaDataType
                    )
                )
                .visibleChangeListener(ItemVisibleChangeHandler(controller))
                .listener(BookItemClickHandler(controller))
            it.add(model)
        }
        it.spanSizeOverride(controller.defaultSpanSize)
    }
}
