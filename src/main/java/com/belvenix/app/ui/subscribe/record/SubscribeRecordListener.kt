/*
 * Routes list events to the view model. Refresh and load-more request records by offset, and
 * clicks on a chapter record's detail view open the chapter screen for that book.
 */
package com.belvenix.app.ui.subscribe.record

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.model.CostBook

class SubscribeRecordListener(
    private val fragment: SubscribeRecordFragment,
) : BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pending requests are cancelled first, so a slow earlier page cannot arrive after the
     * refreshed first page.
     */
    override fun onRefresh() {
        fragment.mViewModel.run {
            disposables.clear()
            requestCostBook(0)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data, so it maps straight to the clicked CostBook.
        val item = fragment.mAdapter.data[position] as CostBook
        if (!item.entireSubscription) {
            val context = fragment.requireContext()
            val intent = Intent(context, ChapterSubscribeActivity::class.java)
            // The chapter screen receives the book under the key "book_id".
            intent.putExtra("book_id", item.bookId)
            context.startActivity(intent)
        }
    }

    override fun onLoadMoreRequested() {
        // The offset is the count of rows already loaded, so with 20 rows the next request starts
        // at 20.
        val size = fragment.mAdapter.data.size
        fragment.mViewModel.run {
            requestCostBook(size)
        }
    }

}
