/*
 * Shows the paged list of unlock records with pull-to-refresh, load-more and a state overlay for
 * loading, empty and error. The view model pushes loading, success and error states through a
 * subject, and this fragment handles them on the main thread. Whether the swipe-refresh indicator
 * is on decides whether a page replaces the rows or is appended to them. SubscribeRecordListener
 * and SubscribeRecordClickListener start requests by offset and read mViewModel, mAdapter, binding
 * and mStateHelper directly, so those members stay public.
 */
package com.belvenix.app.ui.subscribe.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader_group.sameauthor.SameAuthorListener
import app.binding.RecordPageBinding
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.CostBook
import org.json.JSONObject
import states.ErrorState2
import states.LoadingState2
import states.SuccessState
import app.book.dao.AppUtils
import app.ui.widgets.SpacingItemDecoration
import app.ui.widgets.StateHelper

class SubscribeRecordFragment : BaseBindingFragment<RecordPageBinding>(),
    ScreenAutoTracker {

    /**
     * The view model is scoped to this fragment; its init requests offset 0 as soon as this is
     * first read. Because a PublishSubject replays nothing, only emissions after the subscription
     * below reach the fragment.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, ChangeEmailViewModelFactory(2))
            .get(SubscribeRecordViewModel::class.java)
    }

    val mAdapter by lazy { SubscribeRecordAdapter() }

    /** The same as [mAdapter] (the name the record list's item listener reads). */
    val adapter: SubscribeRecordAdapter get() = mAdapter

    /**
     * Assigned in onViewCreated. The retry listener dereferences it, so nothing may use it before
     * then.
     */
    lateinit var mStateHelper: StateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecordPageBinding =
        RecordPageBinding.bind(inflater.inflate(R.layout.subscribe_record_frag, container, false))


    override fun getScreenUrl(): String = "unlocked"

    override fun getTrackProperties(): JSONObject? =
        JSONObject().put("\$title", "unlocked")


    @Suppress("Deprecation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            title = getString(R.string.my_unlocked_title)
            setNavigationOnClickListener(SubscribeRecordClickListener(this@SubscribeRecordFragment))
        }

        binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val itemDecoration = SpacingItemDecoration(c0_2.d(8f).toInt(), c0_2.d(16f).toInt())
        binding.recordList.addItemDecoration(itemDecoration)
        binding.recordList.adapter = mAdapter
        binding.recordRefresh.setScollUpChild(binding.recordList)
        // The error state's retry uses the click listener variant that reloads from offset 0
        // instead of navigating back.
        mStateHelper = StateHelper(binding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorState(
                getString(R.string.something_went_wrong),
                SubscribeRecordClickListener(this@SubscribeRecordFragment, isErrorEmpty = true)
            )
            setEmptyState(
                R.drawable.img_list_empty_state, getString(R.string.there_is_nothing),
            )
        }

        // The adapter binds to the list so it can drive load-more, which is skipped while the
        // first page does not fill the screen.
        mAdapter.apply {
            bindToRecyclerView(binding.recordList)
            disableLoadMoreIfNotFullPage()
        }


        binding.recordList.addOnItemTouchListener(SameAuthorListener(this@SubscribeRecordFragment, 6))

        // A single listener object handles detail clicks, load-more requests and swipe refreshes.
        val listener = SubscribeRecordListener(this@SubscribeRecordFragment)
        mAdapter.setOnItemChildClickListener(listener)
        mAdapter.setOnLoadMoreListener(listener, binding.recordList)
        binding.recordRefresh.setOnRefreshListener(listener)

        // hide() exposes only the Observable side of the subject, and observeOn moves all view
        // updates to the main thread.
        val costBook = mViewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (val status = result.status) {
                    // The loading overlay appears only during a refresh or a retry, both of which
                    // turn the indicator on; a load-more page keeps the rows visible.
                    LoadingState2 -> if (binding.recordRefresh.isRefreshing) mStateHelper.showLoading()

                    SuccessState -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = result.data as List<CostBook>?
                        if (list != null) {
                            mAdapter.loadMoreComplete()
                            // An empty page means the list is empty if no rows are held, otherwise
                            // paging has reached its end.
                            if (list.isEmpty()) {
                                if (mAdapter.data.size == 0) mStateHelper.showEmpty()
                                else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                // After a refresh the page replaces the rows; for example, with 20
                                // rows held, a refreshed first page discards them, while load-more
                                // appends at offset 20.
                                if (binding.recordRefresh.isRefreshing) {
                                    mAdapter.setNewData(list)
                                } else {
                                    mAdapter.addData(list)
                                }
                            }
                        } else {
                            // Null data is treated the same as the end of paging.
                            mAdapter.loadMoreEnd()
                        }
                        // The indicator is turned off after every result, so the next page is
                        // appended unless another refresh starts.
                        binding.recordRefresh.setRefreshing(false)
                    }
                    is ErrorState2 -> {
                        // The error overlay covers the list even when rows are already loaded.
                        val errorStr =
                            AppUtils.getErrorHint(requireContext(), status.error, status.errorCode)
                        mStateHelper.setErrorText(errorStr)
                        mStateHelper.showError()
                        mAdapter.loadMoreComplete()
                        binding.recordRefresh.setRefreshing(false)
                    }
                }
            }

        disposables.add(costBook)
    }
}
