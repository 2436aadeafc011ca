/*
 * Lets a scrollable first child inside a ViewPager2 keep drags along the pager's axis while it can
 * still scroll, and hands other drags to the pager. On attach it finds the nearest ViewPager2
 * ancestor. On ACTION_DOWN it blocks ancestor interception and records the start point. On
 * ACTION_MOVE past the touch slop it compares scaled distances from that start point and releases
 * or keeps the block. It never intercepts events itself.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

open class NestedScrollableHost : FrameLayout {
    private var lastX = 0f
    private var lastY = 0f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var viewPager : ViewPager2? = null
    /**
     * Only the first child is checked; with no children, every scroll check is false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)



    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // The direction is the opposite of the finger's movement. A drag with delta +30 (finger
        // moving right or down) asks whether the child can scroll towards the start, direction −1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientations; any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false //可否横向滚动
            1 -> child?.canScrollVertically(direction) ?: false   //可否纵向滚动
            else -> throw IllegalArgumentException()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        var view: ViewParent? = getParent()
        // Walks up the parent chain until a ViewPager2 is found or the chain runs out.
        while (view != null && view !is ViewPager2) {
            view = view.parent
        }
        if (view is ViewPager2) viewPager = view
    }

    override fun onDetachedFromWindow() {
        // Dropping the pager on detach means a detached host acts as plain FrameLayout.
        viewPager = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        if (viewPager != null) {
            val orientation = viewPager!!.orientation
            // When the child cannot scroll either way, no block is set and the pager handles the
            // gesture as usual.
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return super.onInterceptTouchEvent(e)
            }
            if (e.action == MotionEvent.ACTION_DOWN) {
                lastX = e.x
                lastY = e.y
                // requestDisallowInterceptTouchEvent travels up through every ancestor, so the
                // pager cannot take the gesture before a move decides.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                //横轴移动的差值dx
                val dx = e.x - lastX
                //差值dy
                val dy = e.y - lastY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager axis is halved, which favours the cross axis. In a
                // horizontal pager, dx 30 and dy 20 give 15 against 20, so the drag counts as
                // vertical.
                val scaleX = if (isVpHorizontal) 0.5f else 1.0f

                //横轴的差值按方向缩放
                val dxAbs = abs(dx) * scaleX

                val scaleY = if (isVpHorizontal) 1.0f else 0.5f
                //纵轴的差值按方向缩放
                val dyAbsScale = abs(dy) * scaleY

                //超过touchSlop后判断哪个方向的移动更大
                if (dxAbs > touchSlop || dyAbsScale > touchSlop) {
                    // A drag that runs mainly across the pager's axis is given back to the
                    // ancestors.
                    if (isVpHorizontal == dyAbsScale > dxAbs) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, the child keeps the drag only if it can scroll
                        // in the finger's signed direction; at its edge, the pager gets it.
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // Always returns super, so only ancestor interception changes.
        return super.onInterceptTouchEvent(e)
    }

}
