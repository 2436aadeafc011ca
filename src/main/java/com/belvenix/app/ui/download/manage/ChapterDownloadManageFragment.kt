/*
 * Lists downloaded items with an edit mode for deleting several at once, and shows a grid of
 * recommended books when nothing is downloaded. Everything is wired in onViewCreated: view model
 * subjects for list data, the recommendation payload, delete results and a scroll position are
 * observed on the main thread and update the toolbar, StateHelper and adapters. The adapter's
 * selectionSubject carries the selected count, which drives the select-all checkbox and the delete
 * button. The delete button confirms in a dialog and hands the selected ids to the view model, and
 * the delete result then leaves edit mode.
 */
package com.belvenix.app.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import app.framework.common.ui.reader_group.sameauthor.SameAuthorListener
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.dialog.NormalDialog
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.RecommendTrackItem
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.DownloadManageBinding as DownloadManageLayoutBinding
import dmw.mangacat.app.R
import app.ui.widgets.StateHelper
import org.json.JSONObject
import scheduler.SchedulerProvider
import app.util.MiscUtils

class ChapterDownloadManageFragment : BaseBindingFragment<DownloadManageLayoutBinding>(), ScreenAutoTracker {

    /**
     * Falls back to 0 when the fragment has no arguments or no "book_id" entry.
     */
    private val currentBookId: Int by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }
    /**
     * Scoped to this fragment, so it lives as long as the fragment and not the activity.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModelFactory(0, 4)).get(DownloadManageViewModel::class.java)
    }
    /** The view model, as the item click listener reads it. */
    val viewModel: DownloadManageViewModel get() = mViewModel
    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            DefaultViewModelFactory(9),
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    private val mAdapter by lazy {
        DownloadSelectAdapter()
    }
    private val mEmptyAdapter by lazy { DownloadListEmptyRecommendAdapter() }

    /** The recommendation list shown when nothing is downloaded, for its click listener. */
    fun recommendAdapter() = mEmptyAdapter

    /** The download rows' adapter, as the row click handler reads it. */
    val adapter get() = mAdapter

    /**
     * Assigned in onViewCreated before any subscription or listener reads it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadManageLayoutBinding =
        DownloadManageLayoutBinding.bind(inflater.inflate(R.layout.download_manage_layout, container, false))

    /**
     * Clears the selection on both entry and exit, so every edit session starts with nothing
     * selected; the select-all/delete bar is shown only while editing.
     */
    fun setEditMode(editMode: Boolean) {
        binding.selectGroup.visibility = if (editMode) View.VISIBLE else View.GONE
        mAdapter.editMode = editMode
        mAdapter.clearSelection()
    }

    override fun getScreenUrl(): String = "download_list"

    /**
     * The dollar sign is escaped so Kotlin sends the literal key "$title" and does not read it as
     * a string template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "download_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.download_manager_menu)
        // Both menu items start hidden; item 0 appears only once the loading subject delivers a
        // non-empty list.
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Entering edit mode swaps the two items: item 0 hidden, item 1 shown.
                R.id.download_edit -> {
                    setEditMode(true)
                    binding.toolbar.menu.getItem(0).isVisible = false
                    binding.toolbar.menu.getItem(1).isVisible = true
                }
                R.id.download_done -> {
                    setEditMode(false)
                    // Item 0 comes back only if rows remain, so an empty list never offers
                    // editing.
                    binding.toolbar.menu.getItem(0).isVisible = this.mAdapter.data.size != 0
                    binding.toolbar.menu.getItem(1).isVisible = false
                }
            }
            // Returning true marks every menu click as handled.
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        val stateHelper = StateHelper(binding.downloadListState)
        // Tied to the view lifecycle, not the fragment's, so it follows view recreation.
        stateHelper.attachLifecycle(viewLifecycleOwner)
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, "")
        // The error state's only action closes the screen rather than retrying.
        stateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            requireActivity().finish()
        }
        mStateHelper = stateHelper
        LinearLayoutManager(requireContext()).also {
            binding.downloadList.layoutManager = it
        }
        binding.downloadList.adapter = mAdapter
        // The listener gets the fragment itself so it can reach the public viewModel and adapter.
        binding.downloadList.addOnItemTouchListener(
            ChapterDownloadItemChildClickListener(this),
        )
        binding.downloadList.addOnItemTouchListener(
            SameAuthorListener(this, 3)
        )

        addDisposable(
            mAdapter.selectionSubject.hide().observeOn(SchedulerProvider.mainThread())
                .subscribe {
                    // Checked when every row is selected or the list is empty; with 5 rows, a
                    // count of 5 checks it and a count of 3 clears it.
                    binding.selectAll.isChecked = it == mAdapter.data.size || mAdapter.data.size == 0
                    // A count of zero greys out and disables delete; any other count enables it
                    // and formats the count into the label, so 3 gives download_delete_num filled
                    // with 3.
                    if (it == 0) {
                        binding.deleteCheckbox.setTextColor(Color.parseColor("#FFCCCCCC"))
                        binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                        binding.deleteCheckbox.text = getString(R.string.delete).lowercase()
                        binding.deleteCheckbox.isEnabled = false
                    } else {
                        binding.deleteCheckbox.setTextColor(Color.parseColor("#FF333333"))
                        binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete)
                        binding.deleteCheckbox.text = getString(R.string.download_delete_num).format(
                            it
                        )
                        binding.deleteCheckbox.isEnabled = true
                    }
                }
        )
        addDisposable(
            MiscUtils.clicks(binding.selectAllGroup).subscribe {
                // Toggles on the checkbox's current state and sets it at once, ahead of any
                // selection event.
                if (binding.selectAll.isChecked) {
                    binding.selectAll.isChecked = false
                    mAdapter.clearSelection()
                } else {
                    binding.selectAll.isChecked = true
                    mAdapter.data.let {
                        // selectedChapterIds receives the book ids, as a row tap adds them (the delete
                        // takes book ids); selectedBookIds receives row positions 0 until size.
                        mAdapter.selectedChapterIds.addAll(it.map { it.bookId })
                        mAdapter.selectedBookIds.addAll(it.indices)
                        // Emitting the full row count makes the subscriber above enable delete and
                        // show the count; notifyDataSetChanged redraws every row as selected.
                        mAdapter.selectionSubject.onNext(it.size)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        )
        disposables.add(
            mViewModel.loadingSubject.hide().observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // An empty result switches to the recommendation state and hides item 0
                    // without replacing the adapter's data.
                    if (it.isEmpty()) {
                        mStateHelper.showEmptyRecommend()
                        binding.toolbar.menu.getItem(0).isVisible = false
                    } else {
                        mAdapter.setNewData(it)
                        mStateHelper.showContent()
                        binding.toolbar.menu.getItem(0).isVisible = true
                    }
                }.subscribe()
        )
        disposables.add(
            mViewModel.errorSubject.hide().observeOn(SchedulerProvider.mainThread())
                .subscribe {
                    // A null payload is ignored; otherwise the recommendation grid is set up with
                    // three columns and a click listener that holds this payload.
                    if (it != null) {
                        mStateHelper.setEmptyRecommendState(
                            getString(R.string.download_list_empty),
                            it.title,
                            GridLayoutManager(requireContext(), 3),
                            mEmptyAdapter,
                            ManageItemClickListener(this, it, 0),
                            SpacingItemDecoration(3)
                        )
                        mEmptyAdapter.setNewData(it.books)
                        // Reports one show event per recommended book, passing its index for both
                        // position arguments and the payload's posId.
                        it.books.forEachIndexed { index, book ->
                            saViewModel.trackBookShow(
                                true,
                                "download_list",
                                recommendSubject = RecommendTrackItem(
                                    book.id.toString(), index, index,
                                    posId = it.posId.toString(),
                                    fragId = book.fragId,
                                )
                            )
                        }
                        // One show event for the recommendation slot as a whole, after the
                        // per-book events.
                        saViewModel.trackPositionShow(
                            it.posId.toString(),
                            0,
                            "download_list",
                            true,
                        )
                    }
                }
        )
        addDisposable(
            mViewModel.deleteResultSubject.hide().observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // After a delete, the selection is cleared, item 1 is hidden, item 0 shows
                    // only if rows remain, and edit mode is closed.
                    mAdapter.clearSelection()
                    binding.toolbar.menu.getItem(1).isVisible = false
                    binding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                    setEditMode(false)
                }.subscribe()
        )
        addDisposable(
            mViewModel.isFirstLoad.hide().observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // The emitted value is the row to scroll to; a null emission throws here.
                    binding.downloadList.scrollToPosition(it!!)
                }.subscribe()
        )
        addDisposable(
            MiscUtils.clicks(binding.taskDelete).subscribe {
                // With nothing selected the tap does nothing and no dialog opens.
                if (mAdapter.selectedChapterIds.isNotEmpty()) {
                    val title = getString(R.string.tips)
                    val desc = getString(R.string.download_list_delete_desc)
                    val negative = getString(R.string.cancel_cap)
                    val positive = getString(R.string.delete_cap)
                    val dialog = NormalDialog.newInstance(
                        title,
                        desc,
                        negative,
                        positive,
                    )
                    dialog.setPositiveAction {
                        // Reads selectedChapterIds when the user confirms, so it sends the ids
                        // that are selected at that moment, which per the select-all note are book
                        // ids.
                        mViewModel.deleteBooks(mAdapter.selectedChapterIds)
                    }
                    // Shown on the child fragment manager, so the dialog belongs to this fragment.
                    dialog.show(childFragmentManager, null)
                }
            }
        )
    }

}
