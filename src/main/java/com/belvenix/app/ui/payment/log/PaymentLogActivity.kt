package com.belvenix.app.ui.payment.log

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordPageBinding
import app.ui.widgets.SpacingItemDecoration
import app.ui.widgets.StateHelper
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseActivity
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import md.ResourceState

/**
 * The payment-log screen that the wallet page and the mine page's coin row open (declared in the
 * manifest): the user's purchases, a page at a time, in the record page's layout (toolbar, refresh, status, list).
 */
class PaymentLogActivity : BaseActivity() {
    val viewModel by lazy { ViewModelProvider(this, PaymentLogViewModel.Factory()).get(PaymentLogViewModel::class.java) }
    val adapter = PaymentLogAdapter()
    lateinit var binding: RecordPageBinding
    private val disposables = CompositeDisposable()
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordPageBinding.bind(layoutInflater.inflate(R.layout.subscribe_record_frag, null))
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.topup_history)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.addItemDecoration(SpacingItemDecoration(c0_2.d(8f).toInt(), c0_2.d(16f).toInt()))
        adapter.bindToRecyclerView(binding.recordList)
        adapter.setOnLoadMoreListener({ viewModel.requestPaymentList(++page) }, binding.recordList)
        binding.recordRefresh.setScollUpChild(binding.recordList)
        binding.recordRefresh.setOnRefreshListener { page = 0; viewModel.requestPaymentList(0) }
        val stateHelper = StateHelper(binding.subPageState).apply {
            bindLifecycle(this@PaymentLogActivity)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        }
        disposables.add(viewModel.paymentListSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            // Success with no rows ends the list (or shows the empty state on the first page); a failure (Empty) too.
            val list = result.data.orEmpty()
            when {
                result.status == ResourceState.Loading -> if (page == 0 && adapter.data.isEmpty()) stateHelper.showLoading()
                list.isEmpty() -> if (page == 0) stateHelper.showEmpty() else adapter.loadMoreEnd()
                page == 0 -> { stateHelper.showContent(); adapter.setNewData(list) }
                else -> { adapter.addData(list); adapter.loadMoreComplete() }
            }
            if (result.status != ResourceState.Loading) binding.recordRefresh.isRefreshing = false
        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
