/*
 * Draws its own squares and digits in place of the usual edit text look, and never calls the
 * parent onDraw, so the edit text's own text is not drawn. The cursor and background are turned
 * off at creation, and the text is read afresh on each draw. The two colour setters change a paint
 * and invalidate, so the next draw uses the new colour.
 */
package com.belvenix.app.ui.settings.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The verification code field: one square per digit, the digits drawn inside them. The square of
 * the next digit to type is drawn in the highlight colour.
 */
class SquarePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Setting it does not invalidate, so the new count shows only on the next redraw; it is also
     * not a length limit, since typed characters beyond the count are simply not drawn.
     */
    var numberOfFields: Int = 5

    private val squarePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 2 dp stroke converted to pixels by the display density, which is 6 px at density 3.
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.LTGRAY
    }
    /**
     * Copies squarePaint, so it has the same stroke style and width and differs only in colour.
     */
    private val highlightPaint = Paint(squarePaint).apply { color = Color.DKGRAY }
    /**
     * Centre alignment makes the x passed to drawText the middle of the digit.
     */
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setTextPaintColor(color: Int) {
        digitPaint.color = color
        invalidate()
    }

    fun setHighlightPaintColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = numberOfFields
        // An 8 dp gap between squares, converted to pixels.
        val gap = 8f * resources.displayMetrics.density
        // The side is the width left after the gaps, split over the count and capped at the view
        // height: width 500 at density 2 (gap 16) with count 5 gives (500 − 64) / 5 = 87.2, and a
        // height of 80 caps it at 80.
        val side = minOf((width - gap * (count - 1)) / count, height.toFloat())
        val value = text?.toString() ?: ""
        // The text size is half the square's side.
        digitPaint.textSize = side / 2
        for (i in 0 until count) {
            // Squares start at the left edge with no offset, so when the height caps the side the
            // row is narrower than the view and leaves space on the right.
            val left = i * (side + gap)
            // The highlighted square is the one whose index equals the text length: with "12"
            // typed, square 2 is highlighted, and with count digits typed, none is.
            val paint = if (i == value.length) highlightPaint else squarePaint
            canvas.drawRect(left, 0f, left + side, side, paint)
            if (i < value.length) {
                // Places the baseline so the glyph box is centred; ascent is negative, so with
                // ascent −30 and descent 8 the baseline is side / 2 + 11.
                val y = side / 2 - (digitPaint.descent() + digitPaint.ascent()) / 2
                canvas.drawText(value[i].toString(), left + side / 2, y, digitPaint)
            }
        }
    }
}
