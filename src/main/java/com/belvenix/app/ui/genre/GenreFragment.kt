/*
 * Shows genres as a horizontal tab row above a two-column grid, both fed the same list from the
 * view model. Tapping a tab selects it and scrolls the grid until that group's title is at the
 * top. Otherwise, scroll state changes move the tab selection to the group of the first visible
 * item. A flag suspends that syncing during tap-driven scrolls, and a stored position completes
 * jumps whose target started below the screen.
 */
package com.belvenix.app.ui.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import com.belvenix.app.ui.search.SearchActivity
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.GenrePageBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import loadstate.ErrorState2
import loadstate.LoadingState2
import loadstate.SuccessState
import org.json.JSONObject
import app.book.dao.AppUtils
import app.model.NewGenreList
import app.model.Status
import app.ui.widgets.StateHelper

class GenreFragment : BaseBindingFragment<GenrePageBinding>(), ScreenAutoTracker {

    // Brings the target item to the top; a target below the visible range is finished once scrolling stops
    private fun scrollToPosition(recyclerView: EpoxyRecyclerView, position: Int) {
        // Attached children are in adapter order, so the first and last child give the visible
        // position range.
        val firstVisible = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        val lastVisible = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

        when {
            position < firstVisible -> {
                recyclerView.smoothScrollToPosition(position)
            }

            position <= lastVisible -> {
                // A visible target is child number position minus firstVisible; scrolling by that
                // child's top offset lines it up with the list top. For example, first visible 3
                // and target 6 means child 3.
                val childIndex = position - firstVisible
                if (childIndex >= 0 && childIndex < recyclerView.childCount) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(childIndex).top)
                }
            }

            else -> {
                // A downward smooth scroll stops once the target is in view near the bottom edge.
                // So the position is stored, and the idle handler calls this again, when it falls
                // in the visible branch.
                recyclerView.smoothScrollToPosition(position)
                pendingScrollPosition = position
                pendingScroll = true
            }
        }
    }

    private var pendingScroll = false
    private var pendingScrollPosition: Int = 0

    val viewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(7))[GenreViewModel::class.java]
    }

    private val controller by lazy {
        GenreController().apply {
            // Opens the genre's list screen with its name and id as a string, then logs two
            // analytics events.
            setOnGenreItemClickedListener { genre ->
                GenreMoreActivity.start(requireContext(), genre.groupName, genre.groupId.toString())

                SensorsAnalytics.mFbLogger.logEvent("genres_click")
                SensorsAnalytics.trackViewGenres(genre.groupId.toString())
            }
        }
    }

    private val topController by lazy {
        GenreTopController().apply {
            setOnGenreItemClickedListener { pos ->
                setSelect(pos)

                // Keeps the scroll listener from re-selecting a tab from the first visible item
                // while this tap's scroll runs.
                syncTopSelection = false

                // A group index missing from topMap falls back to position 0.
                this@GenreFragment.scrollToPosition(binding.genrePageList, controller.topMap[pos] ?: 0)
            }
        }
    }

    private var syncTopSelection = true

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): GenrePageBinding {
        return GenrePageBinding.bind(inflater.inflate(R.layout.genre_page, group, false))
    }

    lateinit var mStateHelper: StateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val initLinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.genreTopList.layoutManager = initLinearLayoutManager
        binding.genreTopList.adapter = topController.adapter

        // Two spans match the controller's overrides: titles take 2 and genres 1, so genres sit
        // two per row.
        val bottomGridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.genrePageList.layoutManager = bottomGridLayoutManager
        binding.genrePageList.adapter = controller.adapter
        binding.genrePageList.addItemDecoration(SpacingItemDecoration(5))
        binding.genrePageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
                when (newState) {
                    // Replays a deferred below-screen jump now that the target is in view. Syncing
                    // is turned back on first, so the tab update below runs in this same callback
                    // too.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (pendingScroll) {
                            syncTopSelection = true
                            scrollToPosition(binding.genrePageList, pendingScrollPosition)
                            pendingScroll = false
                        }
                    }
                }

                // Runs on every state change, including dragging and settling. With nothing shown,
                // findFirstVisibleItemPosition gives -1, which has no map entry and selects tab 0.
                // If positions 4–6 belong to group 1 and 5 is first visible, tab 1 is selected.
                if (syncTopSelection) {
                    val visible = bottomGridLayoutManager.findFirstVisibleItemPosition()
                    val categoryIndex = controller.topMap2[visible] ?: 0
                    topController.setSelect(categoryIndex)
                }
            }
        })

        mStateHelper = StateHelper(binding.genrePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), GenreClickListener(this@GenreFragment, 0))
        }

        binding.genrePageRefresh
            .refreshes()
            .doOnNext {
                // Each pull asks for the list again; the result arrives through viewModel.subject
                // below, which stops the spinner.
                viewModel.requestGenreList()
            }
            .subscribe()


        binding.genreTitle.setOnClickListener(GenreClickListener(this, 1))

        binding.imgMainSearch
            .clicks()
            .subscribe {
                SearchActivity.start(requireContext())
            }
            .addTo(disposables)


        // States are handled on the main thread because they touch views. Every state stops the
        // refresh spinner, and states other than Content and Error change nothing else.
        viewModel.subject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                binding.genrePageRefresh.isRefreshing = false

                when (state) {
                    is Status.Content -> {
                        // The received list is copied into a new NewGenreList. An empty one shows
                        // the empty view and leaves both controllers' earlier data in place.
                        val data = NewGenreList(ArrayList(state.data))
                        if (data != null && data.list.isNotEmpty()) {
                            // The tab row gets the bare group list and the grid gets the wrapper,
                            // so tab index i and group index i name the same group.
                            topController.setData(data.list)
                            controller.setData(data)
                            mStateHelper.showContent()
                        } else {
                            mStateHelper.showEmpty()
                        }
                    }

                    is Status.Error -> {
                        // Both the description and the code are taken from the error and turned
                        // into displayable text before the error view shows.
                        val errorDescription = AppUtils.getErrorMessage(
                            requireContext(),
                            JsonWriteHelper.errorDesc("desc", state.error),
                            JsonWriteHelper.errorCode(state.error, state.error)
                        )
                        mStateHelper.updateErrorDesc(errorDescription)
                        mStateHelper.showError()
                    }
                }
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Screen name and title reported for the analytics SDK's automatic screen tracking.
     */
    override fun getScreenUrl() = "genres"

    override fun getTrackProperties(): JSONObject {
        return JsonWriteHelper.createJsonObject("\$title", "genres")
    }
}
