/*
 * Shows a paged list of feedback items and keeps it in step with what the view model emits. A
 * pull-to-refresh, the status overlay's retry and a successful submit all request offset 0, and
 * load-more requests the current item count. Each result reaches the subscriber in onViewCreated.
 * It replaces the list while the refresh spinner shows and appends otherwise, then sets the
 * load-more state or the empty/error overlay. Tapping a row opens its detail screen, and tapping
 * one of four thumbnails opens a preview of all the row's images.
 */
package com.belvenix.app.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.LoadStatus
import app.binding.UserFeedBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.feedback.detail.FeedBackDetailActivity
import com.belvenix.app.ui.feedback.preview.PreviewActivity
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import org.json.JSONObject
import refresh.SwipeRefreshObservable
import scheduler.SchedulerProvider
import app.ui.widgets.StateHelper

class UserFeedBackFragment : BaseBindingFragment<UserFeedBinding>(), ScreenAutoTracker {
    /**
     * Built lazily, so the first use in onViewCreated creates the view model, whose init already
     * requests the first page.
     */
    private val mViewModel: UserFeedBackViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(6)).get(UserFeedBackViewModel::class.java)
    }

    private val adapter = UserFeedBackAdapter()

    private lateinit var mStateHelper: StateHelper

    /**
     * PreviewActivity takes an array, so the row's image list is copied element by element into
     * one.
     */
    private fun List<String>.toStringArray() = Array(size) { this[it] }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 matches the request code used when opening SubmitFeedBackActivity. Turning the
        // spinner on makes the coming SUCCESS replace the list instead of appending to it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.requestFeedListList(0)
            binding!!.userFeedRefresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        // Clears the spinner while the binding still exists, before the base class tears the view
        // down.
        binding!!.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.feedListObservable
                .observeOn(SchedulerProvider.ui())
                .subscribe {
                    when (it.status) {
                        LoadStatus.SUCCESS -> {
                            mStateHelper.showContent()
                            // The spinner tells a page-0 reload from a load-more. After a refresh
                            // of 20 items it is off, so the page fetched at offset 20 is appended
                            // rather than replacing the first 20.
                            it.data?.let { list ->
                                if (binding!!.userFeedRefresh.isRefreshing) {
                                    binding!!.userFeedRefresh.isRefreshing = false
                                    adapter.setNewData(list as List<app.model.FeedItem>)
                                } else {
                                    adapter.addData(list as List<app.model.FeedItem>)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            // An empty page is the list's end: loadMoreComplete would show the
                            // load-more row again, which asks for the same empty page at once.
                            if ((it.data as List<*>?).isNullOrEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                        }
                        LoadStatus.LOADING -> {
                            // nothing to show while a request is running
                        }
                        LoadStatus.ERROR -> {
                            binding!!.userFeedRefresh.isRefreshing = false
                            // With nothing loaded the empty overlay is shown. Otherwise the
                            // existing rows stay and load-more stops asking.
                            if (adapter.data.isEmpty()) mStateHelper.showEmpty()
                            else {
                                mStateHelper.showContent()
                                adapter.loadMoreEnd()
                            }
                        }
                        is LoadStatus.FAILED -> {
                            binding!!.userFeedRefresh.isRefreshing = false
                            // The retry overlay appears only when there are no rows to keep.
                            // loadMoreFail puts the footer into its failed state.
                            if (adapter.data.isEmpty()) mStateHelper.showError()
                            adapter.loadMoreFail()
                        }
                    }
                }.also { disposables.add(it) }

        binding!!.toolbar.let {
            it.title = getString(R.string.use_feed_toolbar_title)
            it.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            it.setNavigationOnClickListener {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
        }

        binding!!.userFeedList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }

        // to submit feedback
        binding!!.feedHeaderText.setOnClickListener {
            val intent =
                    Intent(requireContext(), SubmitFeedBackActivity::class.java)
            // Its result is handled in onActivityResult, which reloads from offset 0 only on
            // RESULT_OK.
            startActivityForResult(intent, 100)
        }

        // refresh data
        SwipeRefreshObservable(binding!!.userFeedRefresh)
                .subscribe {
                    // A refresh always restarts at offset 0. The layout's spinner is already on,
                    // so the SUCCESS handler replaces the list.
                    mViewModel.requestFeedListList(0)
                }
        binding!!.userFeedList.also {
            binding!!.userFeedRefresh.setScollUpChild(it)
        }
        // The retry action does not turn the spinner on, so its result goes through addData. That
        // matches a replace only because the error overlay is shown just when the adapter is
        // empty.
        mStateHelper =
                StateHelper(binding!!.userFeedStatus).apply {
                    bindLifecycle(viewLifecycleOwner)
                    showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                    showRetryError(getString(R.string.something_went_wrong), View.OnClickListener {
                        hideStatus()
                        mViewModel.requestFeedListList(0)
                    })
                }

        adapter.setOnLoadMoreListener(
                {
                    // The offset is the number of rows held, so after 40 items the next request is
                    // requestFeedListList(40).
                    mViewModel.requestFeedListList(adapter.data.size)
                },
                binding!!.userFeedList
        )
        // The detail screen gets the adapter's item id for that row, narrowed to Int.
        adapter.setOnItemClickListener { _, _, position ->
            FeedBackDetailActivity.startFeedBackDetailActivity(requireContext(), adapter.getItemId(position).toInt())
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val images = adapter.data[position].feedImages

            when (val id = view?.id) {
                // Each thumbnail view maps to its slot: one to 0, two to 1, three to 2, four to 3.
                // The preview receives every image of the row and opens at that index.
                R.id.user_feed_img_one, R.id.user_feed_img_two, R.id.user_feed_img_three, R.id.user_feed_img_four -> {
                    PreviewActivity.startPreviewActivity(
                            requireContext(),
                            images.toStringArray(),
                            when (id) {
                                R.id.user_feed_img_one -> 0
                                R.id.user_feed_img_two -> 1
                                R.id.user_feed_img_three -> 2
                                else -> 3
                            }
                    )
                }
            }
        }
    }

    /**
     * Names this screen for the analytics SDK's automatic screen tracking, with the same value
     * sent as the $title property.
     */
    override fun getScreenUrl(): String = "feedback_list"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "feedback_list")
}
