/*
 * Shows a filter panel with three chip groups: tag, status and sort. setData builds their chips
 * from SearchFilterData, and each group starts with an "all" or "default" chip. Chip taps change
 * only the pending selectedTag, selectedStatus and selectedSort. Submit copies those into
 * tagFilter, statusFilter and sortFilter, calls the submit listener and hides the panel. Reset
 * drops the pending choices and re-highlights the committed ones. The constructor inflates empty
 * groups, so setData must run before the panel is useful, and while the panel is visible it
 * registers a back-press callback with the hosting activity.
 */
package com.belvenix.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import com.belvenix.app.ui.library.BackPressedCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FilterBinding
import app.binding.ItemFilterSearchBinding
import dmw.mangacat.app.R
import listener.BookClickListener
import app.book.model.SearchFilterData
import app.book.model.SortFilterOption
import app.book.model.StatusFilterOption
import app.book.model.TagFilterOption
import elritix.io.component.widget.FlowLayout

class SearchFilterLayout : FrameLayout {
    /**
     * Committed filters, changed only by submit, setData and resetFilterGroup with clearFilter
     * true. In each pair, first is the option id (always 0 for tags) and second is its display
     * text; null means the group's default.
     */
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    private var submitListener: BookClickListener? = null
    private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Added to the activity's back dispatcher only while this view is visible; see
     * onVisibilityChanged.
     */
    private val backPressedCallback = BackPressedCallback(this, 3)
    /**
     * Set once in the constructor; mBinding unwraps it for the listeners and public methods.
     */
    private val binding: FilterBinding?
    private val mBinding: FilterBinding
        get() = binding!!

    /**
     * Pending choices from chip taps; listeners don't see them until submit copies them into the
     * committed filters.
     */
    var selectedTag: Pair<Int, String>? = null
    var selectedStatus: Pair<Int, String>? = null
    var selectedSort: Pair<Int, String>? = null

    constructor(context: Context) : super(context, null, 0) {
        val rootView = mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
        addView(rootView)
        binding = FilterBinding.bind(rootView).apply {
            // Tapping the highlighted chip moves the highlight back to the "all" chip but keeps
            // tagFilter. Tapping another chip makes it the only highlighted one, and the "all"
            // chip stands for no tag.
            filterTag.setItemClickListener { view ->
                val isSelect = view.isSelected
                if (isSelect) {
                    resetFilterGroup(1, false)
                    selectedTag = null
                } else {
                    clearSelection(mBinding.filterTag)
                    view.isSelected = true
                    val text = (view as TextView).text.toString()
                    if (text != mFilterAll) {
                        selectedTag = 0 to text
                    } else selectedTag = null
                }
            }
            filterStatus.setItemClickListener { view ->
                val isSelect = view.isSelected
                if (isSelect) {
                    resetFilterGroup(2, false)
                    selectedStatus = null
                } else {
                    clearSelection(mBinding.filterStatus)
                    view.isSelected = true
                    // Status chips carry their Int id as view tag, set in setData, and id 0 is the
                    // leading "all" chip, so it maps to null. For example, a chip with tag 3 and
                    // text t gives selectedStatus = 3 to t.
                    val tag = (view as TextView).tag as Int
                    if (tag != 0) selectedStatus = tag to view.text.toString()
                    else selectedStatus = null
                }
            }
            filterSort.setItemClickListener { view ->
                val isSelect = view.isSelected
                if (isSelect) {
                    resetFilterGroup(3, false)
                    selectedSort = null
                } else {
                    clearSelection(mBinding.filterSort)
                    view.isSelected = true
                    // Uses the same id scheme as status, with 0 for the leading "default" sort
                    // chip.
                    val tag = (view as TextView).tag as Int
                    if (tag != 0) selectedSort = tag to view.text.toString()
                    else selectedSort = null
                }
            }

            // Commits pending choices, then reports the tag name and other ids as strings, or null
            // for groups left at the default, with position 0.
            filterSubmit.setOnClickListener {
                // These are committed before the listener runs, so the lambda overload of
                // setOnSubmitListener reads the new values.
                tagFilter = selectedTag
                statusFilter = selectedStatus
                sortFilter = selectedSort
                submitListener?.let {
                    // For tags this is the name, because the tag pair is built as 0 to text.
                    val tag = selectedTag?.second
                    val status = selectedStatus?.first
                    val sort = selectedSort?.first

                    it.invoke(tag?.toString(), status?.toString(), sort?.toString(), 0)
                }
                this@SearchFilterLayout.visibility = View.GONE
            }

            // Setting a listener makes the group clickable, so taps inside it are consumed there
            // instead of falling through to views underneath.
            filterGroup.setOnClickListener { }
            // Discards pending choices. In each group it highlights the chip whose text matches
            // the committed filter, or chip 0 when that filter is null; for example, with
            // statusFilter null only the first status chip ends up highlighted.
            filterReset.setOnClickListener {
                selectedTag = null
                selectedStatus = null
                selectedSort = null
                (0 until mBinding.filterTag.childCount).forEach {
                    (mBinding.filterTag.getChildAt(it) as TextView).apply {
                        isSelected =
                            if (tagFilter == null) it == 0 else text == tagFilter?.second
                    }
                }
                (0 until mBinding.filterStatus.childCount).forEach {
                    (mBinding.filterStatus.getChildAt(it) as TextView).apply {
                        isSelected =
                            if (statusFilter == null) it == 0 else text == statusFilter?.second
                    }
                }
                (0 until mBinding.filterSort.childCount).forEach {
                    (mBinding.filterSort.getChildAt(it) as TextView).apply {
                        isSelected =
                            if (sortFilter == null) it == 0 else text == sortFilter?.second
                    }
                }
                this@SearchFilterLayout.visibility = View.GONE
                // Reports this click to the analytics auto-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Only changes to this view's own visibility count, and any value other than VISIBLE disables
     * and removes the callback. The cast requires the context to be a ComponentActivity.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) {
            when (visibility) {
                View.VISIBLE -> {
                    backPressedCallback.isEnabled = true
                    (context as ComponentActivity).onBackPressedDispatcher
                        .addCallback(backPressedCallback)
                }
                else -> {
                    backPressedCallback.isEnabled = false
                    backPressedCallback.remove()
                }
            }
        }
    }

    /**
     * Group 1 is tag, 2 is status and 3 is sort; any other value changes nothing. Only chips whose
     * text equals the "all" or "default" string end up highlighted, and clearFilter true also
     * clears that group's committed filter. For example, resetFilterGroup(3, true) sets sortFilter
     * to null and highlights the leading sort chip.
     */
    fun resetFilterGroup(group: Int, clearFilter: Boolean) {
        when (group) {
            1 -> {
                if (clearFilter) {
                    tagFilter = null
                }
                mBinding.filterTag
            }
            2 -> {
                if (clearFilter) {
                    statusFilter = null
                }
                mBinding.filterStatus
            }
            3 -> {
                if (clearFilter) {
                    sortFilter = null
                }
                mBinding.filterSort
            }
            else -> null
        }?.let {
            it.children.forEach { child ->
                (child as TextView).apply {
                    isSelected = text == mFilterAll || text == mFilterDefault
                }
            }
        }
    }

    /**
     * Unhighlights every chip in the group; callers then highlight the tapped one.
     */
    fun clearSelection(flowLayout: FlowLayout) {
        flowLayout.children.forEach { (it as TextView).isSelected = false }
    }

    /**
     * Clears the committed filters and rebuilds all three groups, each with a leading chip at
     * index 0 that starts highlighted. The pending selections are left unchanged.
     */
    fun setData(filterData: SearchFilterData) {
        tagFilter = null
        statusFilter = null
        sortFilter = null
        mBinding.filterTag.removeAllViews()
        (listOf(TagFilterOption(mFilterAll, 0)).toMutableList() + filterData.tags)
            .forEachIndexed { index, option ->
                val binding = ItemFilterSearchBinding.inflate(mLayoutInflater)
                val name = option.name
                val view = binding.root.apply {
                    text = name
                    // Tag chips keep their name as view tag, which is why the tag click handler
                    // reads the text rather than an id.
                    tag = name
                    if (index == 0) isSelected = true
                }
                mBinding.filterTag.addView(view)
            }
        mBinding.filterStatus.removeAllViews()
        (listOf(StatusFilterOption(0, mFilterAll)).toMutableList() + filterData.statuses)
            .forEachIndexed { index, option ->
                val binding = ItemFilterSearchBinding.inflate(mLayoutInflater)
                val key = option.id
                val view = binding.root.apply {
                    text = option.name
                    // Status and sort chips keep the Int id that the click handlers cast back; the
                    // leading chip's id is 0.
                    tag = key
                    if (index == 0) isSelected = true
                }
                mBinding.filterStatus.addView(view)
            }
        mBinding.filterSort.removeAllViews()
        (listOf(SortFilterOption(0, mFilterDefault, mFilterDefault)).toMutableList() + filterData.sorts)
            .forEachIndexed { index, option ->
                val binding = ItemFilterSearchBinding.inflate(mLayoutInflater)
                val key = option.id
                val view = binding.root.apply {
                    text = option.title
                    tag = key
                    if (index == 0) isSelected = true
                }
                mBinding.filterSort.addView(view)
            }
    }

    /**
     * Replaces any listener set through the other overload, because only one is kept.
     */
    fun setOnSubmitListener(listener: BookClickListener) {
        this.submitListener = listener
    }

    /**
     * The result page's form: on submit, [listener] gets true and the submitted sort, status and
     * tag choices (null for a group left at its default).
     */
    fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        // Ignores the four BookClickListener arguments and instead passes the committed filters in
        // the order sort, status, tag.
        this.submitListener = BookClickListener { _, _, _, _ -> listener(true, sortFilter, statusFilter, tagFilter) }
    }

    companion object {
        private const val FILTER_NONE = 0
        /** Read by TrackedClickListener before it tracks a click; the value is not used. */
        const val initFlag = 0
    }
}
