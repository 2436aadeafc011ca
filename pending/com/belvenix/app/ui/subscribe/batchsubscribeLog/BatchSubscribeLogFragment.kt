/*
 * Shows a paged list of batch-subscribe detail records for one book and batch, driven by the view
 * model's state stream. Each request emits a loading state, then a success or error result, which
 * the subscription in onViewCreated turns into adapter updates and page states. Pull-to-refresh
 * and retry reload from offset 0, while load-more passes the adapter's current item count as the
 * offset.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.BatchSubscribeLogProvider
import app.ui.widgets.SpacingItemDecoration
import app.ui.widgets.StateHelper
import com.android.billingclient.api.c0_2
import com.bumptech.glide.c_2
import com.belvenix.app.BaseBindingFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import te.ErrorState
import te.LoadingState
import te.SuccessState
import app.model.BatchSubscribeDetail
import app.binding.RecordPageBinding
import app.book.dao.getErrorHint

@SensorsDataIgnoreTrackAppViewScreen
class BatchSubscribeLogFragment : BaseBindingFragment<RecordPageBinding>() {

    /**
     * Bundle.getInt already returns 0 for a missing key, so both paths give 0 when the id was not
     * passed.
     */
    val mBookId by lazy {
        arguments?.getInt("book_id") ?: BatchSubscribeLogActivity.DEFAULT_VALUE
    }

    val mId by lazy {
        arguments?.getInt("batch_id") ?: BatchSubscribeLogActivity.DEFAULT_VALUE
    }

    /**
     * Built on first access; ViewModelProvider keeps the same instance while this fragment's view
     * model store lives, so a recreated view does not restart the first load.
     */
    val mViewModel by lazy {
        // The shared factory builds this screen's view model for type 3
        val provider = BatchSubscribeLogProvider(mBookId, mId, 3)
        ViewModelProvider(this, provider).get(BatchSubscribeLogViewModel::class.java)
    }

    lateinit var mStateHelper: StateHelper

    val mAdapter by lazy { BatchSubscribeLogAdapter() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecordPageBinding {
        return RecordPageBinding.bind(inflater.inflate(R.layout.subscribe_record_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        c_2.q(requireActivity().window, true)

        val titleText = getString(R.string.my_unlocked_title)
        binding.toolbar.title = titleText


        binding.recordList.layoutManager = LinearLayoutManager(requireContext())

        val paddingGrid = c0_2.d(8.0f).toInt()
        val paddingTop = c0_2.d(16.0f).toInt()

        binding.recordList.addItemDecoration(SpacingItemDecoration(paddingGrid, paddingTop))

        binding.recordList.adapter = mAdapter
        binding.recordRefresh.setScollUpChild(binding.recordList)

        mStateHelper = StateHelper(binding.subPageState).apply {
            install(viewLifecycleOwner)
            noNetwork(getString(R.string.something_went_wrong), BatchSubscribeLogClickListener(this@BatchSubscribeLogFragment, 0))
            empty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        }

        binding.toolbar.setNavigationOnClickListener(BatchSubscribeLogClickListener(this, 1))
        mAdapter.bindToRecyclerView(binding.recordList)
        // Load-more is turned off when the items do not fill the screen, so a short first page
        // does not trigger a second request.
        mAdapter.disableLoadMoreIfNotFullPage()
        binding.recordRefresh.setOnRefreshListener(
            BatchSubscribeLogRefreshListener(this)
        )

        mAdapter.setOnLoadMoreListener(
            BatchSubscribeLogRefreshListener(this), binding.recordList
        )


        // Updates run on the main thread because every branch below touches views and the adapter.
        val costBook = mViewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { (state, data) ->


                when (state) {

                    // A full-page loading view appears only during a pull refresh; load-more
                    // requests keep the list on screen.
                    LoadingState -> {

                        if (binding.recordRefresh.isRefreshing) {
                            mStateHelper.loading()
                        }
                    }
                    SuccessState -> {

                        val list = data as List<BatchSubscribeDetail>?
                        if (list != null) {

                            mAdapter.loadMoreComplete()

                            // An empty page means there is nothing at all when the adapter is
                            // empty, and otherwise that the end of the list was reached.
                            if (list.isEmpty()) {

                                if (mAdapter.data.size == 0) {
                                    mStateHelper.empty()
                                } else {
                                    mStateHelper.dismiss()
                                    mAdapter.loadMoreEnd()
                                }

                            } else {
                                mStateHelper.dismiss()
                                // A refresh still in progress marks a pull-to-refresh result, so
                                // it replaces the list; otherwise it is appended, e.g. 20 rows
                                // plus 10 gives 30, and the next load-more asks for offset 30.
                                if (binding.recordRefresh.isRefreshing) {
                                    mAdapter.setNewData(list)
                                } else {
                                    mAdapter.addData(list)
                                }
                            }

                        } else {
                            mAdapter.loadMoreEnd()
                        }

                        // Cleared only after the data is applied, since the branches above read
                        // this flag to choose between replace and append.
                        binding.recordRefresh.setRefreshing(false)

                    }

                    is ErrorState -> {

                        // Errors also reset load-more and the refresh spinner so the user can try
                        // either gesture again.
                        mStateHelper.message(getErrorHint(requireContext(), state.message, state.code))
                        mStateHelper.hasData()
                        mAdapter.loadMoreComplete()
                        binding.recordRefresh.setRefreshing(false)
                    }

                }

            }
        disposables.add(costBook)
    }

}
