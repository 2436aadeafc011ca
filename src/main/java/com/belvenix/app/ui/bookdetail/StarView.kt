/*
 * A custom view that measures, draws and can edit a whole-star rating. onMeasure asks for one 16dp
 * square per star plus padding. onDraw splits the padded width into equal cells and fills a star
 * path in each; a star is lit while its index is below rating. onTouchEvent maps the touch x to a
 * cell and sets rating, whose setter redraws the view.
 */
package com.belvenix.app.ui.bookdetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A row of five stars showing [rating] (0..5). When a rating change listener is set, touching the
 * row sets the rating to the touched star.
 */
class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var starCount: Int = 5

    var rating: Float = 0f
        set(value) {
            // The value is clamped to 0..starCount, so 7 becomes 5 with five stars; an equal value
            // skips invalidate.
            val next = value.coerceIn(0f, starCount.toFloat())
            if (field != next) {
                field = next
                invalidate()
            }
        }

    private var ratingChangeListener: ((Float) -> Unit)? = null

    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xB4, 0x00) }
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val path = Path()

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        ratingChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2, side is 32px, so five stars ask for 160px plus padding in width and 32px
        // plus padding in height; resolveSize then fits this to the parent's spec.
        val side = (16 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(side * starCount + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(side + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = ratingChangeListener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE ||
            event.action == MotionEvent.ACTION_UP
        ) {
            val starWidth = (width - paddingLeft - paddingRight).toFloat() / starCount
            if (starWidth > 0) {
                // With 200px of content there are five 40px cells. x 95 past paddingLeft gives
                // 2.375, truncated to 2, plus 1, which is star 3. A touch left of the padding
                // truncates toward zero and is clamped to 1.
                val touched = ((event.x - paddingLeft) / starWidth).toInt() + 1
                val next = touched.coerceIn(1, starCount).toFloat()
                // The listener hears only real changes, so dragging within one star reports it
                // once.
                if (next != rating) {
                    rating = next
                    listener(next)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) performClick()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        val starWidth = (width - paddingLeft - paddingRight).toFloat() / starCount
        val side = minOf(starWidth, (height - paddingTop - paddingBottom).toFloat())
        if (side <= 0) return
        for (i in 0 until starCount) {
            val cx = paddingLeft + starWidth * i + starWidth / 2
            val cy = paddingTop + side / 2
            buildStar(cx, cy, side / 2)
            // A fractional rating rounds up in lit stars: 2.5 lights indices 0, 1 and 2.
            canvas.drawPath(path, if (i < rating) onPaint else offPaint)
        }
    }

    private fun buildStar(cx: Float, cy: Float, radius: Float) {
        path.reset()
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up at -90 degrees, which makes a five-pointed star.
        val inner = radius * 0.4f
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) radius else inner
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (r * Math.cos(angle)).toFloat()
            val y = cy + (r * Math.sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }
}
