/*
 * Shows the reading history in a list and lets the user select and delete entries. Each list the
 * view model emits on historyList becomes ReadLogItem rows, which are diffed into the adapter or
 * set directly, and then decide the empty or content state and the first menu item. The adapter's
 * selection count, pushed through clearSubject, drives the select-all box and the delete label.
 * The delete button opens the dialog, and deleteResult leaves edit mode and, on success, pulls and
 * reads the history again. Subscriptions live in the fragment's disposables and are cleared when
 * the view is destroyed.
 */
package com.belvenix.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.q_2
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.sameauthor.SameAuthorListener
import carousel.CarouselConfig
import carousel.CarouselDecoration
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.library.LibraryItemLongClickListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.book.dao.CacheStore
import app.binding.HistoryBinding
import dmw.mangacat.app.R
import app.model.ReadLogItem
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import schedulers.SchedulerProvider
import app.task.DispatchRunnable
import app.ui.widgets.StateHelper
import app.work.util.ParcelReader

class HistoryFragment :

    BaseBindingFragment<HistoryBinding>(),
    ScreenAutoTracker {

    /**
     * One adapter instance serves the list and the select-all and delete handlers, so they all
     * share its data, selectedIds and pendingIds.
     */
    private val mAdapter: HistorySelectAdapter by lazy { HistorySelectAdapter() }
    private val mViewModel: HistoryViewModel by viewModels { DefaultViewModelFactory(8) }
    lateinit var mStateHelper: StateHelper
    /**
     * Built once with the fragment, and its listener is attached in onViewCreated.
     */
    private val deleteDialog = HistoryDeleteDialog()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding {
        return HistoryBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    fun getAdapter() = mAdapter

    fun getViewModel() = mViewModel

    /**
     * Selection is cleared on both entering and leaving edit mode, so each mode starts with
     * nothing selected. The deleteResult handler calls this with false after every result.
     */
    fun setEditMode(editMode: Boolean) {
        binding!!.selectGroup.visibility = if (editMode) View.VISIBLE else View.GONE
        getAdapter().selectModeInternal = editMode
        getAdapter().clearSelection()
    }

    override fun getScreenUrl(): String {
        return "history"
    }

    override fun getTrackProperties(): JSONObject {
        return JsonWriteHelper.createJsonObject("\$title", "history")
    }

    override fun onDestroyView() {

        // Clearing before super stops the subscriptions, which all use binding!!, before the view
        // goes away.
        disposables.clear()
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        binding!!.list.startNestedScroll(
            View.SCROLL_AXIS_VERTICAL,
        )
        binding!!.list.dispatchNestedScroll(
            0,
            -24,
            0,
            0,
            null
        )
        binding!!.list.stopNestedScroll()
        // Runs the runnable on an animation frame at least 300 ms after resume.
        binding!!.list.postOnAnimationDelayed(DispatchRunnable(this, 17), 300L)

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化菜单
        binding!!.toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both items start hidden. Item 0 then follows whether the list has rows, and item 1 is
        // hidden again after a delete.
        binding!!.toolbar.menu.getItem(0).isVisible = false
        binding!!.toolbar.menu.getItem(1).isVisible = false
        binding!!.toolbar.setOnMenuItemClickListener(q_2(this, 19))

        // 初始化列表
        binding!!.list.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // With no animator, diff and notify updates redraw rows at once without item
            // animations.
            itemAnimator = null
            adapter = this@HistoryFragment.getAdapter()
            // Adds 20 units on the left and right and 14 on the other sides and between items.
            addItemDecoration(
                CarouselDecoration(
                    CarouselConfig(0).apply {
                        leftSpace = 20
                        rightSpace = 20
                        topSpace = 14
                        bottomSpace = 14
                        horizontalSpace = 14
                        verticalSpace = 14
                    }
                )
            )
            addOnItemTouchListener(SameAuthorListener(this@HistoryFragment, 5))
            addOnItemTouchListener(LibraryItemLongClickListener(this@HistoryFragment, 2))
        }

        // 设置默认状态
        mStateHelper = StateHelper(binding!!.listState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), HistoryToolbarClickListener(this@HistoryFragment, 0))
        }
        binding!!.toolbar.setNavigationOnClickListener(HistoryToolbarClickListener(this@HistoryFragment, 1))
        deleteDialog.setListener(CacheStore(this))

        // 监听 选择的 更新
        addDisposable(
            (mAdapter.clearSubject.value as io.reactivex.subjects.PublishSubject<Int>)
                .hide()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe { size ->
                    binding!!.selectAllCheckBox.isChecked = size == getAdapter().getData().size || getAdapter().getData().size == 0
                    // A count of 0 gives the plain delete text. Otherwise the count is formatted
                    // into the string, such as 2.
                    binding!!.deleteCheckBox.text = if (size == 0) {
                        resources.getString(R.string.delete)
                    } else {
                        resources.getString(R.string.library_select_delete_count).format(size)
                    }
                }
        )

        addDisposable(
            mViewModel.historyList
                .hide()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe { list ->
                    val newData = list.map {
                        ReadLogItem(
                            it.book.id,
                            it.book.name,
                            it.extension.chapterId,
                            it.extension.chapterTitle,
                            it.extension.indexPosition + 1,
                            it.extension.chapterPosition,
                            it.extension.readTime,
                            it.book.cover?.vert ?: "",
                            null,
                            0L,
                            0,
                            "",
                            "",
                            it.book.cover,
                            0
                        )
                    }
                    // Diffing is used only when rows already exist, with move detection on. The
                    // first load into an empty adapter uses setNewData.
                    if (mAdapter.data.isNotEmpty()) {
                        val diffAllList: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                            ShelfDiffCallback().apply {
                                oldList = mAdapter.data
                                newList = newData
                            },
                            true
                        )
                        mAdapter.setNewDiffData(diffAllList, newData)
                    } else {
                        mAdapter.setNewData(newData)
                    }
                    // Checked after the update, so the state reflects the adapter's new rows.
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    binding!!.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                }
        )

        addDisposable(
            mViewModel.deleteResult
                .hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // The work sits in doOnNext with an empty subscribe. Every result, true or
                    // false, clears the selection, hides item 1 and leaves edit mode.
                    mAdapter.clearSelection()
                    binding!!.toolbar.menu.getItem(1).isVisible = false
                    binding!!.toolbar.menu.getItem(0).isVisible = getAdapter().getData().size != 0
                    setEditMode(false)
                    // A follow-up pull is queued only when the delete result is true; the list
                    // is read again, so the deleted rows leave it.
                    if (it) {
                        ParcelReader.enqueueBookHistoryPull()
                        mViewModel.requestHistory()
                    }
                }
                .subscribe()
        )

        addDisposable(
            binding!!.selectAllGroup.clicks()
                .subscribe {
                    // Toggles the selection. When checked, it unchecks and clears. Otherwise it
                    // selects every row: with 4 rows, all 4 bookIds go to selectedIds and
                    // positions 0 to 3 go to pendingIds. It then emits 4 so the line-137 handler
                    // updates the box and label, and redraws every row.
                    if (binding!!.selectAllCheckBox.isChecked) {
                        binding!!.selectAllCheckBox.isChecked = false
                        mAdapter.clearSelection()
                    } else {
                        binding!!.selectAllCheckBox.isChecked = true
                        val adapter = getAdapter()
                        adapter.selectedIds.addAll(adapter.data.map { item -> item.bookId })
                        adapter.pendingIds.addAll(0 until adapter.data.size)
                        (adapter.clearSubject.value as io.reactivex.subjects.PublishSubject<Int>).onNext(adapter.data.size)
                        adapter.notifyDataSetChanged()
                    }
                }
        )

        addDisposable(
            binding!!.historyDelete.clicks()
                .subscribe {
                    // With no book selected, the click does nothing.
                    if (getAdapter().selectedIds.isNotEmpty()) {
                        deleteDialog.show(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
                    }
                }
        )

        // A pull is queued each time the view is created, separately from the one queued after a
        // successful delete.
        ParcelReader.enqueueBookHistoryPull()
    }

}
