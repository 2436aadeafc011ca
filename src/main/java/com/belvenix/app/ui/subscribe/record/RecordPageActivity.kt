/*
 * Drives a paged list through one counter, page: load-more raises it before asking, refresh and
 * retry reset it to 0, and each result is routed by status and page to the state view, the adapter
 * or its load-more footer. Its subscription is cleared in onDestroy.
 */
package com.belvenix.app.ui.subscribe.record

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordPageBinding
import app.ui.widgets.SpacingItemDecoration
import app.ui.widgets.StateHelper
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import md.Resource
import md.ResourceState

/**
 * A list screen in the record page's layout (toolbar titled [titleRes], refresh, status, list): the rows of [results],
 * a page at a time, each page asked for with [request]. The payment log and a book's bought chapters are such screens.
 */
abstract class RecordPageActivity<T>(private val titleRes: Int) : BaseActivity() {
    abstract val adapter: BaseQuickAdapter<T, BaseViewHolder>
    abstract fun results(): Observable<Resource<List<T>>>
    abstract fun request(page: Int)
    lateinit var binding: RecordPageBinding
    private val disposables = CompositeDisposable()
    /**
     * Last page asked for; the result handler reads it.
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordPageBinding.bind(layoutInflater.inflate(R.layout.subscribe_record_frag, null))
        setContentView(binding.root)
        binding.toolbar.title = getString(titleRes)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.addItemDecoration(SpacingItemDecoration(c0_2.d(8f).toInt(), c0_2.d(16f).toInt()))
        adapter.bindToRecyclerView(binding.recordList)
        // The increment happens before the request, so page already names the page whose answer
        // comes next.
        adapter.setOnLoadMoreListener({ request(++page) }, binding.recordList)
        binding.recordRefresh.setScollUpChild(binding.recordList)
        // Resetting page before requesting makes the answer count as a first page, so setNewData
        // replaces the old rows.
        binding.recordRefresh.setOnRefreshListener { page = 0; request(0) }
        val stateHelper = StateHelper(binding.subPageState).apply {
            bindLifecycle(this@RecordPageActivity)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { page = 0; request(0) }
        }
        disposables.add(results().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            // Success with no rows ends the list (or shows the empty state on the first page).
            val list = result.data.orEmpty()
            when {
                // A loading first page shows the loading state only on an empty list, so pulling
                // to refresh keeps the current rows on screen.
                result.status == ResourceState.Loading -> if (page == 0 && adapter.data.isEmpty()) stateHelper.showLoading()
                // Stepping page back lets the next load-more ask for the same page again: after
                // pages 0 and 1, a failed page 2 returns page to 1 and the next scroll asks for 2.
                result.status is ResourceState.ErrorStatus -> if (page == 0) stateHelper.showError() else { page--; adapter.loadMoreFail() }
                list.isEmpty() -> if (page == 0) stateHelper.showEmpty() else adapter.loadMoreEnd()
                page == 0 -> { stateHelper.showContent(); adapter.setNewData(list) }
                else -> { adapter.addData(list); adapter.loadMoreComplete() }
            }
            // Any finished answer, success or error, stops the pull-to-refresh spinner.
            if (result.status != ResourceState.Loading) binding.recordRefresh.isRefreshing = false
        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
