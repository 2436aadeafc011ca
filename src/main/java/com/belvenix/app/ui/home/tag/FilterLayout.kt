/*
 * Builds a filter panel with two groups of option chips, status and sort, and tracks the choice in
 * each. Every group starts with an "all" or "default" chip whose id is 0. Each group keeps two
 * values: a pending choice, which chip taps set, and an applied selection, which a reset restores.
 * setData must run first, because it creates the chips and clears all four values. The panel can
 * be shown in place with show, or inside a pop-up with showAsDropDown.
 */
package com.belvenix.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.framework.common.ui.reader_group.payment.epoxy_models.TrackedClickListener
import app.binding.FilterPanelBinding
import app.binding.ItemFilterSearchBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import com.belvenix.app.ui.home.tag.FilterSubmitListener as BookClickListener
import app.book.model.SearchFilterData
import app.book.model.SortFilterOption
import app.book.model.StatusFilterOption

class FilterLayout(context: Context) : FrameLayout(context, null, 0) {

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * The pending status choice, as an (id, label) pair. It is null when the id-0 "all" chip is
     * chosen or nothing has been tapped. pendingFilterOne reads and writes this same field.
     */
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null

    private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }

    /**
     * The applied status. onResetClick copies it back into statusFilter. resetGroupSelection
     * clears it only when clearSelectedData is true.
     */
    private var selectedStatus: Pair<Int, String>? = null
    private var selectedSort: Pair<Int, String>? = null

    /**
     * This is assigned once in init, before any other member can read it, so the !! in mBinding
     * does not fail after construction.
     */
    private val binding: FilterPanelBinding?
    private val mBinding: FilterPanelBinding
        get() = binding!!

    /**
     * Read only through onFilterChanged, which checks isInitialized, so reading it before
     * setOnSubmitListener yields null instead of throwing.
     */
    private lateinit var submitListener: BookClickListener

    init {
        // The layout is inflated without attaching it, then added by hand, so that its root
        // becomes the view that FilterPanelBinding.bind is given.
        val inflate = mLayoutInflater.inflate(R.layout.filter_layout, this, false)
        addView(inflate)
        binding = FilterPanelBinding.bind(inflate)
        mBinding.filterStatus.setItemClickListener(FilterLayoutListener(this, 0))
        mBinding.filterSort.setItemClickListener(FilterLayoutListener(this, 1))
        mBinding.submitButton.setOnClickListener(FilterClickListener(this, 0))
        mBinding.root.setOnClickListener(FilterClickListener(this, 1))
        mBinding.filterGroup.setOnClickListener(TrackedClickListener(1))
    }

    // Drops the pending choices, restores the last applied selection and hides the panel.
    fun onResetClick(v: View) {
        statusFilter = selectedStatus
        sortFilter = selectedSort
        val statusFlow = mBinding.filterStatus
        // With no applied status, the first chip is selected; setData puts the "all" entry there.
        // Otherwise the chip whose text equals the applied label is selected. For example, with
        // (3, "Ongoing") applied, only the chip reading "Ongoing" is selected.
        for (i in 0 until statusFlow.childCount) {
            // The cast assumes that every child is a TextView, which holds for the chips that
            // setData adds.
            val child = statusFlow.getChildAt(i) as TextView
            child.isSelected =
                if (selectedStatus == null) i == 0 else child.text == selectedStatus?.second
        }
        val sortFlow = mBinding.filterSort
        for (i in 0 until sortFlow.childCount) {
            val child = sortFlow.getChildAt(i) as TextView
            child.isSelected =
                if (selectedSort == null) i == 0 else child.text == selectedSort?.second
        }
        visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onSortClick(view: View) {
        // Tapping the selected chip sends the group back to its "default" chip and clears the
        // pending sort. Tapping any other chip clears the group, selects that chip and takes (tag
        // id, text). An id of 0 becomes null through takeIf, so tag 5 "Popular" gives (5,
        // "Popular") and the default chip gives null.
        sortFilter = if (view.isSelected) {
            resetGroupSelection(3, false)
            null
        } else {
            val sortFlow = mBinding.filterSort
            for (child in sortFlow.children) {
                (child as TextView).isSelected = false
            }
            view.isSelected = true
            (view as TextView).let { (it.tag as Int).takeIf { tagId -> tagId != 0 }?.to(it.text.toString()) }
        }
    }

    fun onStatusClick(view: View) {
        // This mirrors onSortClick for the status group, resetting it with type 2.
        statusFilter = if (view.isSelected) {
            resetGroupSelection(2, false)
            null
        } else {
            val statusFlow = mBinding.filterStatus
            for (child in statusFlow.children) {
                (child as TextView).isSelected = false
            }
            view.isSelected = true
            (view as TextView).let { (it.tag as Int).takeIf { tagId -> tagId != 0 }?.to(it.text.toString()) }
        }
    }

    // Type 2 is the status group, type 3 the sort group; only the "all"/"default" entry stays selected.
    fun resetGroupSelection(type: Int, clearSelectedData: Boolean) {
        // A type other than 2 or 3 returns without changing anything.
        val targetGroup: ViewGroup? = when (type) {
            2 -> {
                // Clearing the applied value here means a later onResetClick falls back to the
                // first chip.
                if (clearSelectedData) { selectedStatus = null; statusFilter = null }
                mBinding.filterStatus
            }
            3 -> {
                if (clearSelectedData) { selectedSort = null; sortFilter = null }
                mBinding.filterSort
            }
            else -> null
        }
        if (targetGroup == null) return
        for (child in targetGroup.children) {
            val textView = child as TextView
            // Chips are matched by their localized text, so any option whose name equals the "all"
            // or "default" string is selected as well.
            textView.isSelected =
                (textView.text == mFilterAll || textView.text == mFilterDefault)
        }
    }

    fun setData(filterData: SearchFilterData) {
        selectedStatus = null
        selectedSort = null
        statusFilter = null
        sortFilter = null
        val statusFlow = mBinding.filterStatus
        statusFlow.removeAllViews()
        // The options are copied, so the added entry does not change the list inside filterData.
        val statusFilterOptions = filterData.statusOptions.toMutableList()
        // This id-0 entry is what the click handlers turn into a null filter, and what index 0
        // selects by default.
        statusFilterOptions.add(0, StatusFilterOption(0, mFilterAll))
        statusFilterOptions.forEachIndexed { index, statusFilterOption ->
            val inflate = ItemFilterSearchBinding.inflate(mLayoutInflater)
            inflate.root.text = statusFilterOption.name
            val textView = inflate.root
            // The option id is stored as an Int tag; the click handlers cast the tag back to Int.
            textView.tag = statusFilterOption.id
            if (index == 0) {
                textView.isSelected = true
            }
            statusFlow.addView(textView)
        }

        val sortFlow = mBinding.filterSort
        sortFlow.removeAllViews()
        val sortFilterOptions = filterData.sortOptions.toMutableList()
        sortFilterOptions.add(0, SortFilterOption(0, mFilterDefault, mFilterDefault))
        sortFilterOptions.forEachIndexed { index, sortFilterOption ->
            val inflate = ItemFilterSearchBinding.inflate(mLayoutInflater)
            inflate.root.text = sortFilterOption.label
            val textView = inflate.root
            textView.tag = sortFilterOption.id
            if (index == 0) {
                textView.isSelected = true
            }
            sortFlow.addView(textView)
        }
    }

    fun setOnSubmitListener(listener: BookClickListener) {
        submitListener = listener
    }

    /** Shows the panel where it stands in the layout. */
    fun show() {
        visibility = View.VISIBLE
    }

    /** [setData] for filter options that arrive untyped (a request state's data). */
    fun setData(filterData: Any) = setData(filterData as SearchFilterData)

    /**
     * Created on the first showAsDropDown call. It wraps this view at full width and content
     * height, and is focusable.
     */
    private val dropDown by lazy {
        PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    /** Shows the panel in a pop-up under [anchor]. */
    fun showAsDropDown(anchor: View) {
        visibility = View.VISIBLE
        // The check stops a second call from showing an already visible pop-up again.
        if (!dropDown.isShowing) {
            dropDown.showAsDropDown(anchor)
        }
    }

    // The names FilterClickListener uses: the applied filters (status and sort), the choices not
    // applied yet, and the submit callback.
    var filterOne: Pair<Int, String>?
        get() = selectedStatus
        set(value) {
            selectedStatus = value
        }

    var filterTwo: Pair<Int, String>?
        get() = selectedSort
        set(value) {
            selectedSort = value
        }

    var pendingFilterOne: Pair<Int, String>?
        get() = statusFilter
        set(value) {
            statusFilter = value
        }

    var pendingFilterTwo: Pair<Int, String>?
        get() = sortFilter
        set(value) {
            sortFilter = value
        }

    /**
     * Null until setOnSubmitListener has been called.
     */
    val onFilterChanged: BookClickListener?
        get() = if (::submitListener.isInitialized) submitListener else null

    companion object {
        /** Read by TrackedClickListener before it tracks a click; the value is not used. */
        const val initFlag = 0
        /**
         * A static entry point that forwards to the instance method, for callers that hold the
         * layout as a value.
         */
        @JvmStatic
        fun onResetClick(layout: FilterLayout, v: View) = layout.onResetClick(v)
    }
}
