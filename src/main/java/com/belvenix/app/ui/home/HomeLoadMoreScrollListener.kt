/*
 * Loads the next page when the scroll listener asks for more data. It first flags loading and
 * shows the load-more row, then builds a MoreRecommendsRequest from the repository and the
 * controller's moreBooksSize.
 */
package com.belvenix.app.ui.home

import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.belvenix.app.ui.home.MoreRecommendsRequest as c_2
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreScrollListener(
    private val fragment: HomeFragment,
    layoutManager: LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMoreListener.isLoadMore = true
        fragment.homeController.showLoadMore()
        with(fragment.homeViewModel) {
            disposables.add(
                c_2.m(
                    storeRepository,
                    fragment.homeController.moreBooksSize,
                    null,
                    10
                )
                    .map(
                        RequestMoreRecommendsMapper
                    )
                    .onErrorReturn(ExclusiveSpanSize(16))
                    .doOnSuccess(
                        RequestMoreRecommendsResultHandler(
                            this
                        )
                    ).subscribe()
            )
        }
    }
}
