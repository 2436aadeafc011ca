/*
 * Draws one dashed horizontal stroke along the top edge of its bounds with an anti-aliased paint;
 * alpha and colour filter change that paint and trigger a redraw.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.android.billingclient.api.c0_2

class DashedLineDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.apply {
            color = Color.parseColor("#FFEE5533")
            style = Paint.Style.STROKE
            strokeWidth = c0_2.d(0.8f)
            // The intervals alternate drawn and gap lengths, c0_2.d(4f) on and c0_2.d(2f) off,
            // starting at phase zero.
            pathEffect = DashPathEffect(floatArrayOf(c0_2.d(4f), c0_2.d(2f)), 0f)
        }
    }

    override fun draw(canvas: Canvas) {
        // Both ends use bounds.top, so the height is ignored, and since a stroke is centred on its
        // line, half its width falls above the bounds.
        canvas.drawLine(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.top.toFloat(),
            paint
        )
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
