/*
 * Requests the next page as a RecyclerView is scrolled near its end. On every scroll and on each
 * return to idle, it first clears the loading flag once the layout manager's item count differs
 * from the last recorded count. It then checks whether the last visible position plus a threshold
 * passes that count; if so, it sets loading, advances the page and calls onLoadMore. Another page
 * can fire only after the item count changes.
 */
package com.belvenix.app.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotalItemCount = 0
    /**
     * Starts true, so nothing loads until an item-count change, seen on scroll or at idle, clears it.
     */
    var loading = true
    /**
     * Distance from the end, in items, at which the next page is requested. It is five by default
     * and is multiplied by the span count for staggered grids, so two spans give ten.
     */
    private var visibleThreshold = 5
    private var currentPage = 0
    private var startingPageIndex = 0

    init {
        when (layoutManager) {
            // A staggered grid shows several items per row, so scale the threshold by the span count
            is StaggeredGridLayoutManager -> {
                visibleThreshold *= layoutManager.spanCount
            }
            is GridLayoutManager -> {
                visibleThreshold = 5
            }
        }
    }

    /**
     * Returns the last visible adapter position for the three handled layout managers, or 0 for
     * any other kind.
     */
    private fun getLastVisibleItem(): Int {
        var lastVisibleItem = 0
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {

                val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItem =
                    (layoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItem =
                    (layoutManager).findLastVisibleItemPosition()
            }
        }
        return lastVisibleItem
    }

    private fun scrollState() {
        val lastVisibleItemPosition = getLastVisibleItem()
        val totalItemCount = layoutManager.itemCount
        // Example: with a threshold of 5 and 20 items, last visible position 15 gives 20, which is
        // not above 20, so nothing loads; position 16 gives 21 and requests page currentPage + 1.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Same check as in onScrolled, so a count change is also picked up when scrolling
            // stops without a further scroll event.
            if (loading && layoutManager.itemCount != previousTotalItemCount) {
                loading = false
                previousTotalItemCount = layoutManager.itemCount
            }
            scrollState()
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (loading) {
            if (totalItemCount != previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }
        scrollState()
    }

    fun resetState() {
        // Loading stays true so no load fires until the item count changes.
        currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    /**
     * Takes the largest position across the spans, since staggered columns end at different
     * positions; an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    abstract fun onLoadMore(page: Int)

}
