package com.belvenix.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreRecyclerViewScrollListener(layoutManager: RecyclerView.LayoutManager) :
    EndlessRecyclerViewScrollListener(layoutManager), OnLoadMoreListener {

    private var loadingMore = false
    private var hasMoreData: Boolean = true

    /** Whether a page is being fetched (the same as [setIsLoadMore]). */
    var isLoadMore: Boolean
        get() = loadingMore
        set(value) = setIsLoadMore(value)

    override fun onLoadMore(page: Int) {
        // Skips the fetch when the end was reached or a fetch is already running.
        if (hasMoreData && !loadingMore) {
            fetchMoreData()
        }
    }

    /** Fetches the next page; lists that name the step so override this instead of [fetchMoreData]. */
    open fun onLoadMore() {
    }

    override fun fetchMoreData() = onLoadMore()

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData

        if (hasMoreData) {
            loadingMore = false
            // Resets paging so the next scroll near the end can trigger another load.
            resetState()
        }
    }

    fun setIsLoadMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore

        // Keeps the parent's flag in step so scrolling cannot fire onLoadMore during a fetch.
        loading = loadingMore
    }
}
