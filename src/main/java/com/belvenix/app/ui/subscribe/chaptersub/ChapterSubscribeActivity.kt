package com.belvenix.app.ui.subscribe.chaptersub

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
 * The chapter-subscription screen of one book ("book_id" extra) that a subscription-record row
 * opens (declared in the manifest): the chapters bought of it, a page at a time, in the record page's layout.
 */
class ChapterSubscribeActivity : BaseActivity() {
    val viewModel by lazy {
        ViewModelProvider(this, ChapterSubscribeViewModel.ChapterSubscribeFactory(intent.getIntExtra("book_id", 0)))
            .get(ChapterSubscribeViewModel::class.java)
    }
    val adapter = ChapterSubscribeAdapter()
    lateinit var binding: RecordPageBinding
    private val disposables = CompositeDisposable()
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordPageBinding.bind(layoutInflater.inflate(R.layout.subscribe_record_frag, null))
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.addItemDecoration(SpacingItemDecoration(c0_2.d(8f).toInt(), c0_2.d(16f).toInt()))
        adapter.bindToRecyclerView(binding.recordList)
        adapter.setOnLoadMoreListener({ viewModel.requestChapterSubscribeData(++page) }, binding.recordList)
        binding.recordRefresh.setScollUpChild(binding.recordList)
        binding.recordRefresh.setOnRefreshListener { page = 0; viewModel.requestChapterSubscribeData(0) }
        val stateHelper = StateHelper(binding.subPageState).apply {
            bindLifecycle(this@ChapterSubscribeActivity)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { page = 0; viewModel.requestChapterSubscribeData(0) }
        }
        disposables.add(viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val list = result.data.orEmpty()
            when {
                result.status == ResourceState.Loading -> if (page == 0 && adapter.data.isEmpty()) stateHelper.showLoading()
                result.status is ResourceState.ErrorStatus -> if (page == 0) stateHelper.showError() else adapter.loadMoreFail()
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
