/*
 * Shows the paged list of activity-center events. onViewCreated wires the adapter, state helper,
 * click, refresh and load-more listeners, then observes the view model's state stream on the main
 * thread. A success replaces the list during pull-to-refresh and appends otherwise, then stores
 * the next page cursor in nextPage. Errors show an empty or error screen when nothing is loaded
 * yet; otherwise they end or fail load-more. A matching activity result triggers a full reload
 * from an empty cursor.
 */
package com.belvenix.app.ui.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.framework.common.ui.reader_group.sameauthor.SameAuthorListener
import app.ui.widgets.StateHelper
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import te.ErrorState
import te.ErrorState2
import te.SuccessState
import app.model.ActAllList
import app.binding.ActivityCenterBinding
import app.book.dao.AppUtils

class ActivityCenterFragment : BaseBindingFragment<ActivityCenterBinding>(), ScreenAutoTracker {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    val viewModel: ActivityCenterViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(1))
            .get(ActivityCenterViewModel::class.java)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityCenterBinding.bind(inflater.inflate(R.layout.activity_center_frag, container, false))

    lateinit var mStateHelper: StateHelper
    lateinit var mAdapter: ActivityAdapter
    /**
     * Starts empty and is overwritten from nextId after each successful load.
     */
    var nextPage = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mStateHelper and mAdapter must be assigned before the state subscription below, because
        // its doOnNext handler uses both.
        mStateHelper = StateHelper(binding.actcenterStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.bg_library_empty,
                getString(R.string.actcenter_empty_hint)
            )
        }
        mAdapter = ActivityAdapter().apply {
            bindToRecyclerView(binding.actcenterList)
            // Called after bindToRecyclerView because it needs the bound RecyclerView.
            disableLoadMoreIfNotFullPage()
        }
        binding.actcenterList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(mAdapter)
            addItemDecoration(SpacingItemDecoration(1))

        }

        // The same listener class handles the toolbar navigation with 0 and the error retry with
        // 1.
        binding.toolbar.setNavigationOnClickListener(
            ActivityCenterClickListener(this, 0)
        )
        mStateHelper.setErrorRetry(
            getString(R.string.error_hint_text_common),
            ActivityCenterClickListener(this, 1)
        )
        binding.actcenterList.addOnItemTouchListener(
            SameAuthorListener(this, 1)
        )
        // Separate ActivityCenterRefreshListener instances serve pull-to-refresh and load-more.
        binding.actcenterRefresh.setOnRefreshListener(
            ActivityCenterRefreshListener(this)
        )
        mAdapter.setOnLoadMoreListener(
            ActivityCenterRefreshListener(this), binding.actcenterList
        )

        // The Disposable goes into disposables. Every state, whatever its status, ends with the
        // refresh spinner turned off at the bottom.
        val result = viewModel.states
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                when (state.status) {
                    SuccessState -> {
                        (state.data as ActAllList?)?.run {
                            // This check separates a pull-to-refresh result, which replaces the
                            // list, from a load-more result, which appends. It works because
                            // isRefreshing is cleared only after this handler runs.
                            if (binding.actcenterRefresh.isRefreshing) {
                                mAdapter.setNewData(list)
                            } else {
                                mAdapter.addData(list)
                            }
                            // For example, a nextId of 20 is stored as "20".
                            nextPage = nextId.toString()
                        }
                        // 加载完成
                        mAdapter.loadMoreComplete()

                        mStateHelper.showContent()
                    }
                    // With nothing loaded, ErrorState shows the empty hint; with items already
                    // shown, load-more is ended instead.
                    ErrorState -> {
                        val data = mAdapter.data
                        if (data.isNullOrEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                    is ErrorState2 -> {
                        // The status message and code are turned into a user-facing hint by
                        // AppUtils.
                        val errorMsg = AppUtils.getErrorHint(
                            requireContext(), state.status.message, state.status.code
                        )
                        val data = mAdapter.data
                        // With nothing loaded, the full-screen error with retry is shown.
                        // Otherwise the list is kept, load-more is marked failed and the hint is
                        // toasted.
                        if (data.isNullOrEmpty()) {
                            mStateHelper.showError()
                            mStateHelper.setErrorMessage(errorMsg)
                        } else {
                            mAdapter.loadMoreFail()
                            ToastUtils.showToast(requireContext(), errorMsg)
                        }
                    }
                    else -> {
                    }
                }
                binding.actcenterRefresh.isRefreshing = false
            }
            .subscribe()
        disposables.addAll(result)

    }


    /**
     * Screen name for Sensors Data auto tracking; getTrackProperties sends the same value as
     * $title, with the dollar sign escaped in the string.
     */
    override fun getScreenUrl() = "event_center"

    override fun getTrackProperties() = JsonWriteHelper.jsonObjectOf(
        "\$title", "event_center"
    )

    /**
     * Using === on Int values is flagged as deprecated identity equality, and this annotation
     * silences that warning.
     */
    @Suppress("DEPRECATED_IDENTITY_EQUALS")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 100 with RESULT_OK triggers a full reload from an empty cursor.
        if (requestCode === 100 && resultCode == Activity.RESULT_OK) {
            // 刷新
            mStateHelper.showLoading()
            // Clearing first matters because the refresh spinner is not set here. The next success
            // therefore goes through addData, which appends to this empty list rather than to
            // stale items.
            mAdapter.setNewData(emptyList())
            viewModel.loadPage("")

        }
    }

}
