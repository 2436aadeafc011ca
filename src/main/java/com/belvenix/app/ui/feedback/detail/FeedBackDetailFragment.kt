/*
 * Shows one feedback thread as a list. The view model's subject of load results is observed on the
 * UI scheduler, and each result drives the list, the refresh spinner and the status view.
 * Successful results become rows through buildItems: they replace the list after a pull-to-refresh
 * and are appended otherwise. FeedBackClickListener reads feedId, adapter, mStateHelper and
 * mViewModel directly, so feedId has to be set in onCreate before the lazy view model is first
 * used.
 */
package com.belvenix.app.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.widgets.StateHelper
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import lf.SchedulerProvider
import org.json.JSONObject
import ra.DetailItem
import ra.DetailReplyItem
import ra.DetailUserReplyItem
import ra.Header
import te.ComponentResource
import te.ErrorState
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import app.model.ReadSessionPair
import app.binding.FeedDetailBinding

class FeedBackDetailFragment : BaseBindingFragment<FeedDetailBinding>(), ScreenAutoTracker {

    /**
     * Built on first access, which is the subscription in onViewCreated, after onCreate has read
     * feedId; the factory receives that id.
     */
    val mViewModel: FeedBackDetailViewModel by lazy {
        ViewModelProvider(
            this,
            BookDetailViewModelFactory(feedId, 5)
        )[FeedBackDetailViewModel::class.java]
    }

    lateinit var mStateHelper: StateHelper

    val adapter = DetailAdapter()

    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 when the key is missing.
     */
    var feedId = 0

    override fun getScreenUrl(): String = "feedback_details"

    override fun getTrackProperties(): JSONObject =
        JSONObject().put("\$title", "feedback_details")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            feedId = it.getInt("feed_id")
        }
    }

    override fun onDestroyView() {
        binding.feedDetailRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a field that outlives each view, and the BehaviorSubject replays its
        // latest result on subscribe, so old rows are cleared first to avoid showing them twice.
        adapter.data.clear()
        // hide() exposes the subject only as an Observable; the subscription is added to the
        // fragment's disposables.
        val list = mViewModel.feedSubject.hide()
            .observeOn(SchedulerProvider.ui())
            .subscribe(::setupFeedList)
        disposables.add(list)

        binding.apply {
            toolbar.title = getString(R.string.feed_back_detail_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(FeedBackClickListener(this@FeedBackDetailFragment, FeedBackClickListener.CLICK_BACK))
            feedDetailList.layoutManager = LinearLayoutManager(requireContext())
            feedDetailList.adapter = adapter
            // Pull-to-refresh reloads the feedback thread
            feedDetailRefresh.refreshes()
                .doOnNext { mViewModel.requestFeedListList() }
                .subscribe()
            feedDetailRefresh.setScollUpChild(feedDetailList)
            // Labels of nine or more characters get smaller text. For example, a 10-character
            // label is set to 10sp and an 8-character one to 12sp.
            if (feedReplySubmit.text.length >= 9) {
                feedReplySubmit.textSize = 10f
            } else {
                feedReplySubmit.textSize = 12f
            }
            feedReplySubmit.setOnClickListener(FeedBackClickListener(this@FeedBackDetailFragment, FeedBackClickListener.CLICK_REPLY))
        }
        // The retry action in the error state uses CLICK_RELOAD, which hides the status and
        // requests the thread again.
        mStateHelper = StateHelper(binding.feedDetailStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.error_hint_text_common), FeedBackClickListener(this@FeedBackDetailFragment, FeedBackClickListener.CLICK_RELOAD))
        }
        // Paging is off, so every result is a complete thread rather than a further page.
        adapter.setEnableLoadMore(false)
        adapter.setOnItemChildClickListener { _, view, position ->

        }
    }


    /**
     * Success fills the list and shows the content. ErrorState keeps whatever is already shown.
     * ErrorState2 shows the error view only when no rows have loaded. Both error states stop the
     * refresh spinner.
     */
    private fun setupFeedList(resource: ComponentResource) {
        when (val state = resource.state) {
            SuccessState -> {
                mStateHelper.showContent()
                (resource.data as List<ReadSessionPair>?)?.let {
                    // A spinner that is still running means a pull-to-refresh, so the whole list
                    // is rebuilt with a Header first. Otherwise rows are appended, and a Header is
                    // built only if the adapter was empty.
                    if (binding.feedDetailRefresh.isRefreshing) {
                        binding.feedDetailRefresh.isRefreshing = false
                        adapter.setNewData(buildItems(it, true) as List<Any?>)
                    } else {
                        adapter.addData(buildItems(it, adapter.data.isEmpty()))
                        adapter.notifyDataSetChanged()
                    }
                }
                adapter.loadMoreComplete()
            }
            LoadingState2 -> {
            }
            ErrorState -> {
                mStateHelper.showContent()
                binding.feedDetailRefresh.isRefreshing = false
            }
            is ErrorState2 -> {
                binding.feedDetailRefresh.isRefreshing = false
                if (adapter.data.isEmpty()) {
                    mStateHelper.showError()
                }
            }
        }
    }

    /**
     * Each pair adds a user row and then a session row, and either is skipped when null. Only the
     * first user row of a new list becomes a Header. Example: with isNew true and pairs (u1, s1),
     * (u2, null), the result is Header(u1), DetailReplyItem(s1), DetailUserReplyItem(u2). If the
     * first pair has no user, no Header is produced.
     */
    private fun buildItems(
        pairs: List<ReadSessionPair>,
        isNew: Boolean
    ): ArrayList<DetailItem> {

        val sections = ArrayList<DetailItem>()

        pairs.forEach { pair ->
            pair.user?.let { user ->
                if (sections.isEmpty() && isNew) {
                    sections.add(Header(user))
                } else {
                    sections.add(DetailUserReplyItem(user))
                }
            }
            pair.session?.let { session ->
                sections.add(DetailReplyItem(session))
            }
        }
        return sections
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FeedDetailBinding.bind(inflater.inflate(R.layout.feed_back_detail_frag, container, false))

    /**
     * Copies the elements in index order into a new array.
     */
    fun List<String>.toStringArray(): Array<String> {
        val strings = arrayListOf<String>()
        indices.forEach { index ->
            strings.add(get(index))
        }
        return strings.toTypedArray()
    }
}
