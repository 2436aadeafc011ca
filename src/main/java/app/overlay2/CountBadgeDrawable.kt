/*
 * Draws a badge: the inner drawable inset by padding on every side, with the text "0" centred over
 * it in textPaint. Alpha and colour filter are applied only to textPaint, never to the inner
 * drawable.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.android.billingclient.api.c0_2

class CountBadgeDrawable(
    val inner: Drawable?,
    val color: Int,
) : Drawable() {

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textBounds = Rect()
    val padding = c0_2.d(4f).toInt()

    init {
        textPaint.color = color
        textPaint.textSize = c0_2.e(9f)
        // Measures "0" once here so that textBounds holds the text height used when centring in
        // drawCenteredText.
        textPaint.getTextBounds(
            0.toString(),
            0,
            0.toString().length,
            textBounds
        )
    }

    override fun draw(canvas: Canvas) {
        textPaint.color = color

        drawInnerDrawable(canvas)
        drawCenteredText(canvas)
    }

    private fun drawInnerDrawable(canvas: Canvas) {
        inner?.setBounds(
            bounds.left + padding,
            bounds.top + padding,
            bounds.right - padding,
            bounds.bottom - padding
        )
        inner?.draw(canvas)
    }

    private fun drawCenteredText(canvas: Canvas) {
        val textWidth = textPaint.measureText(0.toString()).toInt()
        // The width comes from measureText and the height is kept from init; the baseline sits
        // textY above bounds.bottom, which centres that height vertically.
        textBounds.set(0, 0, textWidth, textBounds.height())
        val textX = (bounds.width() - textBounds.width()) / 2f
        val textY = (bounds.height() - textBounds.height()) / 2f + c0_2.d(0.5f)
        canvas.drawText(0.toString(), bounds.left + textX, bounds.bottom - textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
