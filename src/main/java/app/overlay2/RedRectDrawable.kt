/*
 * Fills its whole bounds with one translucent colour set in init, using a paint without
 * anti-aliasing.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class RedRectDrawable : Drawable() {
    val paint = Paint()

    init {
        paint.color = Color.parseColor("#4dFF4242")
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        // This replaces the alpha part of the colour set in init rather than scaling it.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
