/*
 * Serves both pull-to-refresh and load-more. Refresh disposes in-flight requests, then reloads
 * from offset 0; load-more passes the adapter's item count as the offset, so 20 shown rows request
 * offset 20.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class BatchSubscribeLogRefreshListener(val fragment: BatchSubscribeLogFragment) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.mViewModel.run {
            disposables.clear()
            listBatchSubscribeDetail(0)
        }
    }

    override fun onLoadMoreRequested() {
        fragment.mAdapter.data.run {
            fragment.mViewModel.listBatchSubscribeDetail(size)
        }
    }
}
