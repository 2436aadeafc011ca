/*
 * Pagination contract: report whether more pages exist and fetch them; fetchNextPage does nothing
 * by default.
 */
package com.belvenix.app.ui.home.model_helpers

interface OnLoadMoreListener {
    fun hasMoreToLoad(): Boolean
    fun fetchMoreData()
    fun fetchNextPage() {
    }
}
