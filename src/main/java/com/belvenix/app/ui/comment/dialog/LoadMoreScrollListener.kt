/*
 * Serves as a shared load-more listener: fetchMoreData, called from the base scroll listener, runs
 * the paging step of one of four fragments chosen by type. The fragment is cast to the class
 * matching type, so a mismatched fragment and type throw ClassCastException on the first fetch.
 */
package com.belvenix.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.belvenix.app.ui.exclusive.ExclusiveFragment
import com.belvenix.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.belvenix.app.ui.home.tag.TagListController
import com.belvenix.app.ui.ranking.RankingFragment
import com.velnolor.app.ui.home.tag.TagBookListFragment

class LoadMoreScrollListener(val fragment: Fragment, layoutManager: LayoutManager, val type: Int) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        when (type) {
            0 -> {
                with(fragment as CommentFloatFragment) {
                    // The load-more flag is set and the footer shown before the request. The tag
                    // book branch repeats this order.
                    loadMoreListener.setIsLoadMore(true)
                    commentListController.showLoadMore()
                    commentViewModel.requestComments()
                }
            }

            1 -> {
                (fragment as ExclusiveFragment).requestMoreRecommends()
            }

            2 -> {
                with(fragment as RankingFragment) {
                    val itemCount = mController.adapter.itemCount
                    // Ranking skips paging while its adapter is empty. Otherwise it loads the page
                    // after the view model's current one; for example, page 2 leads to page 3.
                    if (itemCount != 0) {
                        loadRankingPage(viewModel.currentPage + 1)
                    }
                }
            }

            else -> {
                with(fragment as TagBookListFragment) {
                    loadMoreListener.setIsLoadMore(true)
                    val tagController: TagListController = controller
                    tagController.showLoadMore()
                    viewModel.requestMoreData()
                }
            }
        }
    }
}
