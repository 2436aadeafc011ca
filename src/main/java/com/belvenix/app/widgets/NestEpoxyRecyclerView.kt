/*
 * EpoxyRecyclerView that decides, during each move, whether its parent may intercept the gesture.
 * The parent may intercept only when the horizontal distance from the touch-down point exceeds
 * twice the vertical distance and no interception block has been recorded since that down;
 * otherwise the parent is blocked. Every event still reaches the normal dispatch.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

class NestEpoxyRecyclerView(context: Context, attrs: AttributeSet?) :
    EpoxyRecyclerView(context, attrs, 4) {

    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * Holds the last value passed to requestDisallowInterceptTouchEvent on this view, such as a
     * request from a child; each ACTION_DOWN resets it.
     */
    private var isDisallowIntercept: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    isDisallowIntercept = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX: Int = ev.x.toInt()
                    val moveY: Int = ev.y.toInt()
                    // Example: a move of dx 50, dy 20 gives 50 > 40, so the parent may intercept;
                    // dx 30, dy 20 gives 30 < 40, so the parent is blocked and this list keeps the
                    // gesture.
                    if ((Math.abs(moveX - downX) > Math.abs(moveY - downY) * 2) && !isDisallowIntercept) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        // The value is recorded after super has already passed the request up the parent chain.
        isDisallowIntercept = disallowIntercept
    }

}
