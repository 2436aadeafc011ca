package app.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Draws a flat fill across its bounds with overlayPaint, then draws the wrapped drawable over it
 * at the same bounds. setAlpha and setColorFilter change only the fill's paint, not the wrapped
 * drawable.
 */
class OverlayDrawable(private val inner: Drawable?) : Drawable() {
  private val overlayPaint: Paint =
    Paint(Paint.ANTI_ALIAS_FLAG)
      .apply {
        // The fill starts fully transparent, so it shows nothing until setAlpha raises its alpha.
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
      }

  override fun setAlpha(alpha: Int) {
    overlayPaint.apply { this.alpha = alpha }
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    overlayPaint.apply { this.colorFilter = colorFilter }
    invalidateSelf()
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun draw(canvas: Canvas) {
    // Zero corner radii make this a plain rectangle.
    canvas.drawRoundRect(RectF(bounds), 0f, 0f, overlayPaint)
    inner?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    inner?.draw(canvas)
  }
}
