/*
 * An image view that turns a touch-down into a cancel, confirm or outside callback, by testing
 * where the touch lands against two rectangles given as fractions of the view size.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AreaClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    var cancelArea: RectF? = null
    var confirmArea: RectF? = null
    var listener: AreaClickListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // the areas are given as fractions of the view size
                val nx = event.x / width
                val ny = event.y / height
                // Cancel is tested first, so a point inside both rectangles counts as cancel; e.g.
                // on a 400x200 view a touch at (100, 50) becomes (0.25, 0.25). Returning true on a
                // hit claims the gesture, while outside touches still fall through to the image
                // view's own handling.
                if (cancelArea != null && cancelArea!!.contains(nx, ny)) {
                    listener?.onCancel()
                    return true
                } else if (confirmArea != null && confirmArea!!.contains(nx, ny)) {
                    listener?.onConfirm()
                    return true
                } else {
                    listener?.onOutsideTouch()
                }
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }


    interface AreaClickListener {
        fun onCancel()

        fun onConfirm()

        fun onOutsideTouch()
    }
}
