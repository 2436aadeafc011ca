/*
 * Lists the single entries of one batch chapter purchase. newInstance stores the book and batch
 * ids as Int arguments. onAttach copies them into the view model, subscribes the page pipeline and
 * pushes page 0. Page numbers travel from mAction through BatchDetailFunction to BatchLogConsumer.
 * onViewCreated finds the views, wires load-more and the toolbar back click, and renders every
 * ViewState from mBatchLog through LogsConsumer on the main thread. mBatchLog is a
 * BehaviorSubject, so a view created after the first result still receives the latest state.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe.allsub

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.di.ListLoader
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.domain.model.CostDetail
import com.norleren.comic.domain.util.ContentStateHelper
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose
import dmw.mangacat.app.R
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import t.a.i0.j.c
import java.util.concurrent.TimeUnit

class BatchSubscribeLogFragment : BaseFragment() {

    override fun v(): k_2 = injector

    override fun g(): Int = R.layout.batch_subscribe_log_frag

    // Lazily built container: extends the parent one and imports the list module
    val injector: k_2 = x_2(l_2(false) { builder: k_2.e ->
        c.q(builder, f(), false, null, 6, null)
        ContentStateHelper.bindState(builder, ListLoader.DEFAULT, false, 2, null)
    })

    /**
     * A Lazy delegate whose first read is in onAttach, before any view exists.
     */
    val mViewModel: BatchSubscribeLogViewModel by ContentStateHelper.instance(this,
        k.a.a.a.a(BatchViewModelReference().a), null).a(this, properties[0]) as Lazy<BatchSubscribeLogViewModel>

    lateinit var mToolbar: Toolbar

    lateinit var statusLayout: StatusLayout

    lateinit var mRecyclerView: RecyclerView

    /**
     * Built lazily because requireContext only works once the fragment is attached; it is first
     * read in onViewCreated.
     */
    val adapter: LogAdapter by lazy { LogAdapter(requireContext()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments, both ids keep their default of 0.
        arguments?.let {
            mViewModel.bookId = it.getInt(KEY_BOOK_ID)
            mViewModel.batchId = it.getInt(KEY_BATCH_ID)
        }
        val model = mViewModel
        // throttleLast forwards only the last page number in each 200 ms window. For example,
        // pages 1 and 2 requested 50 ms apart send only 2 to the repository. A failing request is
        // logged and turned into completion, so the outer stream keeps serving later pages.
        // Disposal is tied to the view model, not to the view.
        model.mAction.throttleLast(200L, TimeUnit.MILLISECONDS)
                .flatMapMaybe { page ->
                    Maybe.fromSingle(BatchDetailFunction(model).apply(page))
                            .doOnError(ErrorLogger.safeErrorConsumer)
                            .onErrorComplete()
                }
                .doOnNext(BatchLogConsumer(model))
                .doOnError(ErrorLogger.safeErrorConsumer)
                .`as`(AutoDispose.autoDisposable(model))
                .subscribe()
        // Request the first page
        mViewModel.mAction.onNext(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar = view.findViewById(R.id.toolbar)
        statusLayout = view.findViewById(R.id.batch_log_statuslayout)
        mRecyclerView = view.findViewById(R.id.batch_log_list)
        // The layout manager must be set for the list to lay out any rows.
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BatchSubscribeLogFragment.adapter
        }
        // Load-more is enabled before its listener is set; the listener also receives
        // mRecyclerView, the list it watches.
        adapter.run {
            setEnableLoadMore(true)
            mToolbar.setNavigationOnClickListener(NavigationClickListener(this@BatchSubscribeLogFragment))
            setOnLoadMoreListener(BatchLoadMoreListener(this@BatchSubscribeLogFragment), mRecyclerView)
        }
        // hide() exposes the subject only as an Observable, so this fragment cannot push states
        // into it. Rendering runs on the main thread because it touches views.
        mViewModel.mBatchLog.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LogsConsumer(this))
                .`as`(AutoDispose.autoDisposable(e()))
                .subscribe()
    }

    class LogAdapter(context: Context) : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_record_detail) {
        override fun convert(holder: BaseViewHolder, item: CostDetail) {
            // substring(5..10) takes characters 5 through 10 inclusive, the same as substring(5,
            // 11) in the section adapter. substring(11) takes the rest.
            holder
                    .setText(R.id.item_record_detail_name, item.name)
                    .setText(R.id.item_record_time_date, l.a.b.b.g.j_2.x(item.getTime()).substring(5..10))
                    .setText(R.id.item_record_time_second, l.a.b.b.g.j_2.x(item.getTime()).substring(11))
        }
    }

    class BatchViewModelReference : c0_2<BatchSubscribeLogViewModel>()

    companion object {

        /**
         * properties[0] is the property reference passed to the view model's delegate provider.
         */
        private val properties = arrayOf(
            BatchSubscribeLogFragment::mViewModel
        )

        private const val KEY_BOOK_ID = "book_id"

        private const val KEY_BATCH_ID = "batch_id"

        /**
         * Both ids go in under the KEY constants and are read back with getInt in onAttach, which
         * returns 0 for a missing key.
         */
        fun newInstance(bookId: Int, batchId: Int): BatchSubscribeLogFragment {
            val fragment = BatchSubscribeLogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_BOOK_ID, bookId)
            bundle.putInt(KEY_BATCH_ID, batchId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
