/*
 * Reacts to taps on a RankingFragment's tab list and to its pull-to-refresh, acting through that
 * fragment's tab adapter, binding and view models. A tap on a new tab selects it, redraws the tabs
 * and loads ranking page 1; a refresh reloads page 1, or the tab list itself when no tabs are
 * loaded.
 */
package com.belvenix.app.ui.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class RankingListener(private val fragment: RankingFragment) :
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(fragment) {
            val data = rankingTabAdapter.data
            if (data.isEmpty()) return
            // Tapping the tab that is already selected skips the reload but still scrolls.
            if (rankingTabAdapter.selectedPosition != position) {
                rankingTabAdapter.selectedPosition = position
                rankingTabAdapter.notifyDataSetChanged()
                loadRankingPage(1)
            }
            // Positions are 0-based, so this fires from the fourth tab on.
            if (position > 2) {
                mainViewModel.channelListSubject.onNext(true)
            }
            // Scroll the tab list by half the offset between the clicked child and its mirrored child.
            binding.rankingList.apply {
                val layoutManager = layoutManager as LinearLayoutManager
                val firstIndex = layoutManager.V0()
                val lastIndex = layoutManager.X0()
                val l = getChildAt(position - firstIndex).top - getChildAt(
                    lastIndex - position
                ).top
                // Integer division truncates toward zero: an offset of -101 scrolls by -50.
                scrollBy(0, l / 2)
            }
        }
    }

    override fun onRefresh() = with(fragment) {
        binding.refreshLayout.isRefreshing = true
        if (!this.rankingTabAdapter.data.isNullOrEmpty()) {
            loadRankingPage(1)
        } else {
            this@with.viewModel.requestRankingTabList()
        }
    }

}
