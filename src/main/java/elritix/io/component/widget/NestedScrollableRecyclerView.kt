/*
 * Applies the same pager-sharing rule as NestedScrollableHost, but inside a RecyclerView and after
 * the RecyclerView has already handled each event. The ViewPager2 ancestor is looked up again on
 * every dispatch. A latch, parentDisallowed, is cleared on ACTION_DOWN. Once a move claims the
 * drag for this list, the latch keeps the ancestors blocked for the rest of that gesture.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Stops at the first parent that is not a View, such as the view root, and then returns null.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view: View? = parent as? View
        while (view != null && view !is ViewPager2) {
            val par = view.parent
            view = if (par is View) par else null
        }
        return if (view is ViewPager2) view else null
    }

    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * True once this gesture has been claimed for the list; only ACTION_DOWN clears it.
     */
    private var parentDisallowed = false
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The list processes every event first, and this result is returned unchanged on every
        // path.
        val touchOK = super.dispatchTouchEvent(ev)
        val viewPager = getParentViewPager()
        if (viewPager != null) {
            val orientation = viewPager.orientation
            ev.action
            System.out.javaClass
            // When the list cannot scroll either way, the block is left as it was and nothing
            // changes.
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return touchOK
            }
            val e = ev
            if (e.action == MotionEvent.ACTION_DOWN) {
                //按下时记录起点并重置状态
                lastX = e.x
                lastY = e.y
                parentDisallowed = false
                // Every new gesture starts blocked and unlatched.
                getParent().requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                //横轴移动的差值dx
                val dx = e.x - lastX
                //差值dy
                val dy = e.y - lastY
                // Uses the same scaling as the host: for example, in a horizontal pager, dx 30 is
                // counted as 15 against dy 20.
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                val scaleX = if (isVpHorizontal) 0.5f else 1.0f

                //横轴的差值按方向缩放
                val dxAbs = abs(dx) * scaleX
                val scaleY = if (isVpHorizontal) 1.0f else 0.5f
                //纵轴的差值按方向缩放
                val dyAbsScale = abs(dy) * scaleY
                //超过touchSlop后判断哪个方向的移动更大
                if (dxAbs > touchSlop || dyAbsScale > touchSlop) {
                    // Before the latch is set, a cross-axis drag is given back to the pager. After
                    // it is set, this branch is skipped.
                    if (!parentDisallowed && isVpHorizontal == dyAbsScale > dxAbs) {
                        getParent().requestDisallowInterceptTouchEvent(false)
                    } else {
                        // The first along-axis move in a direction the list can scroll sets the
                        // latch. Later moves reach only the inner else, which does nothing while
                        // latched.
                        if (!parentDisallowed && canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parentDisallowed = true
                            getParent().requestDisallowInterceptTouchEvent(true)
                        } else {
                            if (!parentDisallowed) getParent().requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return touchOK;
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // Checks this view's own scroll range; 0 and 1 are ViewPager2's orientations, and any
        // other value throws.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> canScrollHorizontally(direction)
            1 -> canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        }
    }
}
