/*
 * Shows a paged list of records grouped under month headers, with pull-to-refresh and load-more.
 * The subclass supplies the view model and the section adapter, and both are created lazily on
 * first use. In onViewCreated the list is wired to the adapter, then the view model's record
 * stream is observed: each successful result clears shownMonths and rebuilds every section through
 * toSections. Refresh gestures ask for records from offset 0, and the base class starts no other
 * load of its own.
 */
package com.norleren.comic.app.component.accountcenter.record

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.bindView
import com.norleren.comic.app.util.formatDatetime
import com.norleren.comic.domain.model.Record
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.component.record.RecordViewModel
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class AbsRecordFragment<T : Record> : BaseFragment() {
    val mViewList: RecyclerView by bindView(R.id.record_list)
    /**
     * Month keys that already have a header in the current data. The set is cleared whenever a
     * result replaces the adapter data, so each month gets exactly one header.
     */
    var shownMonths: MutableSet<String> = mutableSetOf()
    /**
     * Deferred so the abstract factory runs only after the subclass is fully constructed; a
     * factory reading a subclass property, such as its Kodein container, would otherwise see it
     * uninitialized.
     */
    private val viewModelLazy: Lazy<RecordViewModel<T>> = lazy { createViewModel() }
    private val adapterLazy: Lazy<BaseSectionQuickAdapter<RecordSection, BaseViewHolder>> = lazy { createAdapter() }

    abstract fun createViewModel(): RecordViewModel<T>

    // Adds a month header before the first record of each month not shown yet
    fun toSections(list: List<Record>): List<RecordSection> {
        val sections = mutableListOf<RecordSection>()
        for (r in list) {
            var month = formatDatetime(r.time, "yyyy-MM")
            val currentMonth = formatDatetime(System.currentTimeMillis(), "yyyy-MM")
            // Records from the current month are labelled with a localized string instead of their
            // year-month text.
            if (month == currentMonth) {
                month = getString(R.string.subscription_detail_cur)
            }
            // Headers follow list order: with records in months A, B, A, the third record gets no
            // second header and sits under B's header; three records in two distinct months give
            // five sections.
            if (month !in shownMonths) {
                shownMonths.add(month)
                sections.add(RecordSection(true, month))
            }
            sections.add(RecordSection(r))
        }

        return sections
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.record_list).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.record_list).adapter = adapter
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.record_list))

        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)

        mViewModel.getRecordSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                // SUCCESS replaces all shown data; ERROR keeps the current data and only stops the
                // load-more and refresh spinners; LOADING is ignored.
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        shownMonths.clear()
                        adapter.setNewData(toSections(it.data.orEmpty()))
                        adapter.loadMoreComplete()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.record_refresh).isRefreshing = false
                    }
                    Resource.Status.ERROR -> {
                        adapter.loadMoreComplete()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.record_refresh).isRefreshing = false
                    }
                    Resource.Status.LOADING -> Unit
                }
            }

        requireView().findViewById<SwipeRefreshLayout>(R.id.record_refresh)
            .refreshes()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                // A pull-to-refresh reloads from offset 0, and its SUCCESS result replaces the
                // whole list.
                mViewModel.loadRecords(0)
            }
    }

    abstract fun createAdapter(): BaseSectionQuickAdapter<RecordSection, BaseViewHolder>
    override val layoutId: Int
        get() = R.layout.record_frag

    val adapter: BaseSectionQuickAdapter<RecordSection, BaseViewHolder> get() = adapterLazy.value
    val mViewModel: RecordViewModel<T> get() = viewModelLazy.value
}
