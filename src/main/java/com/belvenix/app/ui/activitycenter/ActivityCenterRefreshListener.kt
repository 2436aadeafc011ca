/*
 * Feeds pull-to-refresh and the adapter's load-more request into the view model's page stream;
 * refresh restarts from the empty cursor, and load-more continues from the fragment's nextPage.
 */
package com.belvenix.app.ui.activitycenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class ActivityCenterRefreshListener(private val fragment: ActivityCenterFragment) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  override fun onRefresh() {
    fragment.viewModel.loadPage("")
  }

  override fun onLoadMoreRequested() {
    fragment.viewModel.loadPage(fragment.nextPage)
  }
}
