/*
 * Shows one book's chapter purchase records as a sectioned list and opens a batch log when a batch
 * entry is tapped. createViewModel reads the book id from the fragment arguments and hands it to a
 * ChapterViewModel. After the view is created, the fragment asks that view model for page 0 and
 * attaches a load-more listener to the record list for later pages. Taps on header rows are
 * ignored. A tap on a batch row pushes a BatchSubscribeLogFragment on top of this screen.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.accountcenter.record.AbsRecordFragment
import com.norleren.comic.app.component.accountcenter.record.RecordSection
import com.norleren.comic.app.component.accountcenter.record.subscribe.allsub.BatchSubscribeLogFragment
import com.norleren.comic.data.StateModule
import com.norleren.comic.domain.model.CostDetail
import com.norleren.comic.domain.util.ContentStateHelper
import com.norleren.comic.presentation.component.record.ChapterViewModel
import com.norleren.comic.presentation.component.record.RecordViewModel
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2
import t.a.i0.j.c

class ChapterSubscribeFragment : AbsRecordFragment<CostDetail>() {

    override fun v(): k_2 = injector

    // Lazily built container: extends the parent one and imports the record module
    val injector: k_2 = x_2(l_2(false) { builder: k_2.e ->
        c.q(builder, f(), false, null, 6, null)
        ContentStateHelper.bindState(builder, StateModule.DEFAULT, false, 2, null)
    })

    override fun createAdapter(): BaseSectionQuickAdapter<RecordSection, BaseViewHolder> = ChapterSubscribeAdapter()

    override fun createViewModel(): RecordViewModel<CostDetail> {
        // The book id is stored as a String argument and is parsed to an Int below.
        val bookId = arguments?.getString("bookId") ?: ""
        // The delegate is a Lazy, so the view model is only obtained when it is first read, in the
        // bookId assignment below.
        val viewModel: ChapterViewModel by ContentStateHelper.instance(this, k.a.a.a.a(ViewModelReference().a), null)
                .a(null, viewModelProperties[0]) as Lazy<ChapterViewModel>
        viewModel.bookId = bookId.toInt()
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first page is requested here; later pages come through the load-more listener.
        viewModel.loadChapters(0)
        adapter.setOnLoadMoreListener(LoadMoreListener(this), recordList)
        recordList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Each row is a RecordSection. Header rows carry only a title, so they have no
                // purchase to open.
                val item = this@ChapterSubscribeFragment.adapter.data[position] as RecordSection
                if (item.isHeader) return
                // Only batch purchases open the detail log
                (item.t as? CostDetail)
                        ?.takeIf { it.isBatch }
                        ?.run {
                            // add keeps this list beneath the log, and addToBackStack(null) lets
                            // Back pop the log and return here. With no fragmentManager, nothing
                            // happens.
                            fragmentManager?.beginTransaction()?.add(android.R.id.content,
                                BatchSubscribeLogFragment.newInstance(bookId, batchId))?.addToBackStack(null)?.commit()
                        }
            }
        })
    }

    companion object {
        /**
         * Its first entry is the property reference passed to the delegate provider in
         * createViewModel.
         */
        private val viewModelProperties = arrayOf(ChapterSubscribeFragment::injector)
    }

    /**
     * An empty subclass that fixes the type argument to ChapterViewModel; its a field feeds the
     * lookup in createViewModel.
     */
    class ViewModelReference : c0_2<ChapterViewModel>()
}
