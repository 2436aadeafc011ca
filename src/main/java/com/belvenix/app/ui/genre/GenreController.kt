/*
 * Flattens genre groups into one Epoxy list for a two-column grid: each group gives a full-width
 * title followed by one half-width model per genre. While building, it fills two maps between
 * group indexes and adapter positions. The genre screen uses them to jump from a tab to a group
 * and to mark the tab of whatever is on screen.
 */
package com.belvenix.app.ui.genre

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.genre.epoxy_models.GenreItemModel
import com.belvenix.app.ui.genre.epoxy_models.GenreTitleItem_
import app.model.NewGenreItem
import app.model.NewGenreList

class GenreController : TypedEpoxyController<NewGenreList>() {

    companion object {

        const val TAG = "DiscountController"

        // The two span rules below as plain functions, for ExclusiveSpanSize.
        @JvmStatic
        fun defaultSpanSizeValue(position: Int, spanCount: Int, itemCount: Int): Int = 2

        @JvmStatic
        fun spanSize2Value(position: Int, spanCount: Int, itemCount: Int): Int = 1
    }

    /**
     * Span 2 fills a whole row of the two-column grid, so each title sits on its own line.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    // Group index -> adapter position of the group's title
    val topMap = mutableMapOf<Int, Int>()

    // Adapter position -> index of the group it belongs to
    val topMap2 = mutableMapOf<Int, Int>()

    private var bookItemClickedListener: ((NewGenreItem) -> Unit)? = null

    fun setOnGenreItemClickedListener(bookItemClickedListener: ((NewGenreItem) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /**
     * topIndex counts adapter positions in the order models are added, and realPosition counts
     * groups. Take group A with three genres and B with two: A's title is at 0, its genres at 1 to
     * 3, and B's title at 4. That gives topMap {0:0, 1:4}, and topMap2 sends 0–3 to 0 and 4–6 to
     * 1.
     */
    override fun buildModels(data: NewGenreList) {
        var topIndex = 0
        var realPosition = 0

        data.list.forEachIndexed { _, newGenreGroup ->
            topMap[realPosition] = topIndex
            topMap2[topIndex] = realPosition

            val itemTitle = GenreTitleItem_()
                .id("genreTitleItem ${newGenreGroup.title}")
                .group(newGenreGroup)
                .spanSizeOverride(defaultSpanSize)
            add(itemTitle)

            val items = newGenreGroup.items

            topIndex++
            newGenreGroup.items.forEachIndexed { index, newGenreItem ->
                topMap2[topIndex] = realPosition

                val genreItem = GenreItemModel()
                    .id("genreItem ${newGenreGroup.title} ${items.size} ${newGenreItem.groupId} $index")
                    .genre(newGenreItem)
                    .realPos(index)
                    .listener { genre ->
                        bookItemClickedListener?.invoke(genre)
                    }
                    .spanSizeOverride(spanSize2)
                add(genreItem)

                topIndex++
            }

            realPosition++
        }
    }
}
