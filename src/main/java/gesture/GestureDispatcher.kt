/*
 * Routes gesture callbacks to one of three targets, chosen by the type code. The stored target is
 * cast to the matching class each time it is used. Any other pairing of callback and type falls
 * back to the default listener behavior.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.abs

import elritix.io.component.widget.FlowLayout
import elritix.io.component.widget.GestureWebView

import viewutils.findViewByCoordinates

// type 0: GestureAttacher, type 1: FlowLayout, type 2: GestureWebView
class GestureDispatcher(private val taget: Any,private val type: Int) : GestureDetector.SimpleOnGestureListener()  {


    override fun onDown(e: MotionEvent): Boolean {
        return when(type) {
            1 -> {
                true
            } else -> return super.onDown(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        return when(type) {
            // A target of any other class throws ClassCastException here. If no long click
            // listener is set, the press is ignored.
            0 -> {

                (taget as GestureAttacher).let {
                    it.longClickListener?.onLongClick(it.getView())
                }
            }
            else -> return super.onLongPress(e)
        }

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when(type) {
            1 -> {
                val x = e.x.toInt()
                val y = e.y.toInt()
                var finish = false

                val layout = (taget as FlowLayout)
                // The tap point is matched against the layout's children, and the index passed on
                // is the child's position in the layout. A tap on empty space, or with no listener
                // set, falls through to the default result.
                val view = findViewByCoordinates(layout, x, y)
                if (view != null && layout.itemClickListener != null) {
                    val index = layout.indexOfChild(view)
                    layout.itemClickListener.onItemClick(layout, view, index)
                    finish = true
                }
                return if (finish) finish else super.onSingleTapUp(e)
            } else -> return super.onSingleTapUp(e)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when(type) {
            0 -> {
                taget as GestureAttacher

                false
            } else -> return return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when(type) {
            2 -> {
                // Near-still movement is treated as a click, at most once per second
                if (abs(distanceX) < (taget as GestureWebView).threshold &&
                    abs(distanceY) < (taget as GestureWebView).threshold) {
                    // Example: with a threshold of 10, a scroll step of 3 by 2 pixels clicks once.
                    // Further small steps in the next 1000 ms are consumed without clicking.
                    if (System.currentTimeMillis() - (taget as GestureWebView).lastGestureTime > 1000) {
                        (taget as GestureWebView).performClick()
                        (taget as GestureWebView).lastGestureTime = System.currentTimeMillis()
                    }
                    return true
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            } else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
