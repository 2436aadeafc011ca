/*
 * Turns a Recommend list into Epoxy item models, one per book, and returns that work as a function
 * to run against an EpoxyController. Each model's sensor data uses its loop index for both
 * position fields and the list's recommendId as list id. A click stores a pager snapshot on the
 * fragment, registers it, opens the reader and reports the click. Visibility changes are forwarded
 * to the home view model.
 */
package com.belvenix.app.ui.library

import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.bookdetail.WeakRegistry
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalytics
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend

internal fun RecommendModelBuilder(
    fragment: LibraryFragment,
    recommend: Recommend,
) = { controller: EpoxyController ->
    recommend.data.forEachIndexed { index, book ->
        LibraryRecommendItemModel_()
            .id("libraryRecommendItem $index")
            .book(book)
            .sensorData(
                ItemSensorData(
                    id = book.id.toString(),
                    position = index,
                    originalPos = index,
                    from = 0,
                    listId = recommend.recommendId.toString(),
                    tags = book.trackInfo
                )
            )
            .recommend(recommend)
            .listener { book, recommend ->
                fragment.pagerInfo = BookDetailViewPagerInfo(
                    book.id.toString(),
                    recommend.data.map {
                        // The cover falls back to an empty string when a book has no cover or no
                        // vertical cover, so every book keeps an entry.
                        BookDetailTopBook(it.cover?.vert.orEmpty(), it.id)
                    },
                )
                // Keyed by recommendId, the same value sent as the list id in the click event
                // below.
                WeakRegistry.register(recommend.recommendId.toString(), fragment.pagerInfo)
                ReaderActivity.open(
                    fragment.requireContext(),
                    id = book.id,
                    listId = "library",
                )
                // The loop index, not the listener's arguments, supplies both positions.
                SensorsAnalytics.trackItemClick(
                    index,
                    index,
                    recommend.recommendId.toString(),
                    "library",
                    null,
                    book.id.toString(),
                    null,
                    null,
                    null,
                    book.trackInfo,
                )
            }
            .visibleChangeListener { isVisible, sensorsData ->
                fragment.homeViewModel.trackVisible(isVisible, "library", sensorsData)
            }
            .fullVisibleChangeListener { isBookShelf, type, bookId ->
                fragment.homeViewModel.setFavorite(bookId, 0, "library", isBookShelf)
            }
            .addTo(controller)
    }
}
