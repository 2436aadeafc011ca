/*
 * Looping banner made of a horizontal, page-snapping NoConflictRecyclerView that shows
 * HomeListAdapter items, plus a row of dot indicators. Both are created in code, with sizes and
 * colours read from the styleable array. setData fills the adapter, builds one dot per item when
 * there are at least two, and scrolls to a position near the middle of the int range that is a
 * multiple of the item count, so currentPosition % count gives the banner index. Auto-scroll is
 * tracked in state and driven by handler; attaching or becoming visible starts it, and detaching
 * or hiding clears the handler. updateIndicators highlights the dot for a position and notifies
 * the banner item's visibility listener.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.b_2
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.u_2
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.home.epoxy_models.BannerHolder
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItemHolder
import res.StyleableIds
import elritix.io.component.widget.NoConflictRecyclerView
import widgetkit.BannerClickListener
import app.ui.widgets.HomeListAdapter
import widgetkit.OnIndicatorPositionChangedListener

open class RecommendBannerView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val recyclerView: NoConflictRecyclerView
    private val indicatorContainer: LinearLayout
    /**
     * An adapter position, not a banner index; the index is currentPosition % items.size.
     */
    var currentPosition: Int = 0
    private val unselectedIndicator: GradientDrawable
    private val selectedIndicator: GradientDrawable
    val adapter: HomeListAdapter
    /**
     * 0 before any start, 1 while auto-scroll is running with a step posted, 2 after it was
     * stopped.
     */
    private var state = 0
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view.
     */
    internal val handler = Handler()
    /**
     * In milliseconds, as used by postDelayed; the default is 5 seconds.
     */
    var interval: Long = 5000L
    private var indicatorPositionListener: OnIndicatorPositionChangedListener? = null

    companion object {
        /**
         * Passed to c0_2.a as the base for the default indicator sizes and the indicator padding.
         */
        private const val TOOL_TIP_COUNT = 8

        @JvmStatic
        fun updateIndicators(rv: RecommendBannerView, position: Int) {
            val container: ViewGroup = rv.indicatorContainer
            val count: Int = container.childCount
            if (0 == count) return
            val dataPosition =
                position % count
            for (i in 0 until count) {
                val indicator =
                    container.getChildAt(i) as ImageView
                indicator.setImageDrawable(if (i == dataPosition) rv.selectedIndicator else rv.unselectedIndicator)
            }
            rv.indicatorPositionListener?.let {
                val commicsItem = (it as HomeBannerItemHolder).item
                commicsItem.visibleChangeListener?.invoke(
                    commicsItem.banners[dataPosition],
                    dataPosition,
                    commicsItem.lastState != 6
                )
            }
        }
    }


    init {
        // Defaults used when an attribute is absent; the normal colour is white with a partial
        // alpha.
        var mIndicatorSpacing: Int = c0_2.a(TOOL_TIP_COUNT)
        var mIndicatorSelected: Int = mIndicatorSpacing
        var mIndicatorRadius: Int = mIndicatorSpacing
        var mIndicatorShape: Int = mIndicatorSpacing
        var mIndicatorMargin: Int = c0_2.a(16)
        var mIndicatorNormalColor: Int = 0x7BFFFFFF
        var mIndicatorSelectedColor: Int = Color.WHITE
        var isCornerDesign = false
        var sliderRatio = 1F
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RecommendBannerView)
        typedArray.run {
            // The numbers are positions in the RecommendBannerView styleable array.
            mIndicatorSpacing = getDimensionPixelSize(
                3,
                mIndicatorSpacing
            )
            mIndicatorRadius = getDimensionPixelSize(
                5,
                mIndicatorRadius
            )
            mIndicatorMargin = getDimensionPixelSize(
                7,
                mIndicatorMargin
            )
            mIndicatorNormalColor = getColor(
                0,
                mIndicatorNormalColor
            )
            mIndicatorSelectedColor = getColor(
                1,
                mIndicatorSelectedColor
            )
            mIndicatorShape = getDimensionPixelSize(
                4,
                mIndicatorShape
            )
            mIndicatorSelected = getDimensionPixelSize(
                6,
                mIndicatorSelected
            )
            isCornerDesign =
                getBoolean(2, false)
            sliderRatio =
                getFloat(8, sliderRatio)
        }
        typedArray.recycle()
        adapter = HomeListAdapter(0)
        adapter.placeholderColor = (Color.WHITE)
        adapter.errorColor = (Color.WHITE)
        // The adapter starts empty, so getCurrentIndex divides by zero until setData adds items.
        adapter.items = (ArrayList<Any?>())
        adapter.setHasStableIds(true)
        recyclerView = NoConflictRecyclerView(context)
        indicatorContainer = LinearLayout(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(recyclerView, LinearLayout.LayoutParams(-1, -2))

        recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        val pagerSnapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling settle on a single item.
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        recyclerView.setAdapter(adapter)
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.addOnScrollListener(u_2(this, 2))
        indicatorContainer.gravity = Gravity.CENTER
        val indicatorLayoutParams = LinearLayout.LayoutParams(-1, -2, Gravity.BOTTOM.toFloat())
        indicatorLayoutParams.topMargin = mIndicatorMargin
        addView(indicatorContainer, indicatorLayoutParams)

        unselectedIndicator = GradientDrawable()
        selectedIndicator = GradientDrawable()
        // Corner design draws pills: the unselected dot is mIndicatorShape wide and
        // mIndicatorSpacing tall, the selected one is mIndicatorSelected wide and mIndicatorRadius
        // tall, and each corner radius is half its height (shr 1, so 8 gives 4). Otherwise both
        // dots share one size and differ only in colour.
        if (isCornerDesign) {
            unselectedIndicator.setSize(mIndicatorShape, mIndicatorSpacing)
            unselectedIndicator.setColor(mIndicatorNormalColor)
            unselectedIndicator.setCornerRadius((mIndicatorSpacing shr 1).toFloat())
            selectedIndicator.setSize(mIndicatorSelected, mIndicatorRadius)
            selectedIndicator.setColor(mIndicatorSelectedColor)
            selectedIndicator.setCornerRadius((mIndicatorRadius shr 1).toFloat())
        } else {
            unselectedIndicator.setSize(mIndicatorSpacing, mIndicatorSpacing)
            unselectedIndicator.setColor(mIndicatorNormalColor)
            unselectedIndicator.setCornerRadius(mIndicatorSpacing.toFloat())
            selectedIndicator.setSize(mIndicatorSpacing, mIndicatorSpacing)
            selectedIndicator.setColor(mIndicatorSelectedColor)
            selectedIndicator.setCornerRadius(mIndicatorSpacing.toFloat())
        }

    }

    private val autoScrollRunnable = b_2(this, 6)


    /**
     * Only a transition out of state 0 or 2 posts a step; while running, only the interval is
     * stored, so at most one step from here is pending.
     */
    fun startAutoScroll(interval: Long) {
        this.interval = interval
        if (state != 1) {
            state = 1
            handler.postDelayed(autoScrollRunnable, interval)
        }
    }

    /**
     * On every event, walks up to the nearest ViewPager ancestor and asks it not to intercept, so
     * that swipes on the banner do not turn the outer page.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var vp = parent
        while (vp != null) {
            if (vp !is ViewPager) {
                vp = vp.getParent()
            } else {
                vp.requestDisallowInterceptTouchEvent(true)
                break
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /** The index of the banner on show (see [getCurrentIndex]). */
    val currentIndex: Int
        @JvmName("currentIndexValue") get() = getCurrentIndex()

    /**
     * Throws ArithmeticException while the adapter has no items.
     */
    open fun getCurrentIndex(): Int {
        return currentPosition % adapter.items.size
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching starts auto-scroll from state 0 or 2; from state 1 it changes nothing.
        startAutoScroll(this.interval)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (state == 1) {
            state = 2
            // Passing null removes every pending callback and message on this handler, not only
            // the auto-scroll step.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = getMeasuredWidth()
        val measuredHeight = getMeasuredHeight()
        // Children are re-measured at exactly the banner's measured height, so both the list and
        // the indicator row receive that full height.
        measureChildren(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 0 is View.VISIBLE.
        if (visibility == 0) {
            startAutoScroll(this.interval)
        } else {
            if (state == 1) {
                state = 2
                handler.removeCallbacksAndMessages(null)
            }
        }

    }

    open fun setOnItemClickListener(listener: BannerClickListener?) {
        // The click listener is stored on the adapter as its extra value.
        adapter.extra = listener
    }

    open fun setData(data: List<BannerHolder>) {
        // Empty data is ignored, so the old items, dots and auto-scroll state stay as they were.
        if (data.isEmpty()) return
        // The pending step is dropped before the list is rebuilt and is posted again at the end if
        // auto-scroll is running.
        handler.removeCallbacksAndMessages(null)
        with(adapter.items) { clear() }
        val itemCount = data.size
        with(indicatorContainer) {

            if (childCount > 0) {
                removeAllViews()
            }
            if (1 < itemCount) { // Do not add indicators when there's only a single item in the Banner.
                val margin = c0_2.a(TOOL_TIP_COUNT)
                // The dot to highlight is taken from currentPosition before it is reset below.
                val current = currentPosition % itemCount

                for (i in 0 until itemCount) {
                    val indicator = ImageView(context)
                    indicator.setImageDrawable(if (i == current) selectedIndicator else unselectedIndicator)
                    // Each dot gets a third of the base size as horizontal padding on both sides.
                    indicator.setPadding(margin / 3, 0, margin / 3, 0)
                    addView(indicator, LinearLayout.LayoutParams(-2, -2))
                }
            }
        }

        with(adapter.items) { addAll(data) }
        with(adapter) { notifyDataSetChanged() }
        // Starts near the middle of the int range so the banner can loop in both directions.
        val FIRST_ITEM_INDEX =
            Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % itemCount
        currentPosition = FIRST_ITEM_INDEX
        recyclerView.scrollToPosition(FIRST_ITEM_INDEX)
        // The pending step was cleared above; a running auto-scroll is posted again.
        if (state == 1) {
            handler.postDelayed(autoScrollRunnable, interval)
        }
    }

    /**
     * The listener given here must be a HomeBannerItemHolder, since updateIndicators casts it to
     * that type.
     */
    open fun setOnIndicatorPositionChangedListener(l: OnIndicatorPositionChangedListener?) {
        indicatorPositionListener = l
    }


}
