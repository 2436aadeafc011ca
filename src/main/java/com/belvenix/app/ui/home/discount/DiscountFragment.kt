/*
 * Shows a list of discounted books for the discount id in the fragment arguments, with an Epoxy
 * controller as the RecyclerView adapter. onViewCreated wires the list, pull-to-refresh, toolbar,
 * status overlay and a scroll listener that asks for further pages. It then subscribes on the main
 * thread to two view model streams and keeps both subscriptions in disposables. The first-page
 * stream chooses between the content, empty and error views. The load-more stream appends books or
 * updates the list footer.
 */
package com.belvenix.app.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.q_2
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.ui.widgets.StateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.gms.measurement.internal.x_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import lf.SchedulerProvider
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import app.model.StoreRecommend
import app.binding.RefreshListBinding
import app.book.dao.AppUtils

@SensorsDataIgnoreTrackAppViewScreen
class DiscountFragment : BaseBindingFragment<RefreshListBinding>() {

    lateinit var mStateHelper: StateHelper

    /**
     * Scoped to this fragment and built on first access from mID, so arguments must already be set
     * by then. Creating it starts the first-page request from the view model's init.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            this,
             BookDetailViewModelFactory(
                mID,
                9
            )
        ).get(
            DiscountViewModel::class.java
        )
    }

    /**
     * Missing arguments or a missing key both give 0, so the list is then requested for id 0
     * instead of failing.
     */
    private val mID by lazy {
        arguments?.getInt("discount_id", 0) ?: 0
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            DefaultViewModelFactory(9)
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Created in onViewCreated after setLayoutManager, so each view gets a listener bound to the
     * manager set on it. The fallback applies only if none is set.
     */
    private lateinit var loadMoreListener: DiscountLoadMoreScrollListener

    val controller by lazy {
        DiscountController().apply {
            // The book id arrives untyped and is cast to String, then parsed. It must be a String
            // holding a decimal integer, or this line throws.
            setOnBookItemClickedListener { bookId, name, cover, index ->
                x_2.startReader(requireContext(), (bookId as String).toInt(), 0, null, null, 28)
            }

        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracker counts an item as partially visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        epoxyVisibilityTracker.attach(binding.recyclerView)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setAdapter(controller.adapter)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(8))

        // Must stay after setLayoutManager so the listener captures that manager rather than
        // the fallback.
        loadMoreListener = DiscountLoadMoreScrollListener(
            this,
            binding.recyclerView.layoutManager
                ?: LinearLayoutManager(requireContext())
        )
        binding.recyclerView.addOnScrollListener(loadMoreListener)

        // The helper follows the view lifecycle. The empty and retry-error views are set up once
        // here and appear only when the streams below call showEmpty or showError.
        mStateHelper = StateHelper(binding.statusLayout)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )

        // Retry uses action 1, which re-requests the first page and shows the loading view.
        mStateHelper.showRetryError(
            getString(R.string.something_went_wrong),
            DiscountClickListener(this, 1)
        )

        binding.refreshLayout.setOnRefreshListener(q_2(this, 21))
        // Action 0 closes the hosting activity.
        binding.toolbar.setNavigationOnClickListener(DiscountClickListener(this, 0))

        // listSubject replays its latest state to each new subscriber, so a recreated view renders
        // the last first-page result at once.
        mViewModel.listSubject
            .hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { pageState ->
                when (val state = pageState.state) {
                    // Clears any empty or error overlay while a request is in flight.
                    LoadingState2 -> {
                        mStateHelper.hideStatus()
                    }
                    SuccessState -> {
                        val data = pageState.data as StoreRecommend?
                        binding.toolbar.title = data?.name
                        binding.refreshLayout.isRefreshing = false
                        // With a null result or a null book list, handling stops here after the
                        // title and spinner are updated, and the overlay stays as it was.
                        val books = data?.books ?: return@doOnNext
                        if (books.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            controller.setBooks(books)
                        }
                    }
                    is ErrorState2 -> {
                        binding.refreshLayout.isRefreshing = false
                        val msg = AppUtils.getErrorHint(
                            requireContext(),
                            state.desc,
                            state.code
                        )
                        // When books are already shown, a failed refresh only shows a toast and
                        // keeps the list. The full error view with retry appears only when the
                        // list is empty.
                        if (!controller.hasBooks()) {
                            mStateHelper.updateErrorDesc(msg)
                            mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(requireContext(), msg)
                        }
                    }
                }
            }
            .subscribe().let {
                disposables.addAll(it)
            }

        // loadMoreSubject does not replay, so results emitted while no view is subscribed are not
        // seen here. Each result first clears the listener's loading flag, so another page can be
        // requested after either success or failure.
        mViewModel.loadMoreSubject
            .hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { pageState ->
                loadMoreListener.setIsLoadMore(false)
                when (val state = pageState.state) {
                    SuccessState -> {
                        val data = pageState.data as StoreRecommend?
                        binding.toolbar.title = data?.name
                        binding.refreshLayout.isRefreshing = false
                        data?.books?.let { books ->
                            if (books.isEmpty()) {
                                // An empty page marks the end: the listener stops requesting and
                                // the footer shows the ended state.
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            } else {
                                // Non-empty pages are appended after the books already shown.
                                controller.addBooks(books)
                            }
                        }
                    }
                    is ErrorState2 -> {
                        binding.refreshLayout.isRefreshing = false
                        val msg = AppUtils.getErrorHint(
                            requireContext(),
                            state.desc,
                            state.code
                        )
                        ToastUtils.showToast(requireContext(), msg)
                        // Later-page errors never replace the list; the user sees a toast and the
                        // footer's failed state instead.
                        controller.showLoadMoreFailed()
                    }
                }
            }
            .subscribe().let {
                disposables.addAll(it)
            }
    }
}
