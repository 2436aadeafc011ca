/*
 * Fills its whole bounds with one fixed color parsed from an ARGB hex string, building a new paint
 * on each draw; the color has partial alpha, so content below shows through.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class SelectedParagraphDrawable : Drawable() {

  override fun draw(canvas: Canvas) {
    val bounds = getBounds()
    val paint = Paint()
    paint.color = Color.parseColor("#4dFF4242")
    canvas.drawRect(bounds, paint)
  }

  override fun setAlpha(alpha: Int) {
    val paint = Paint()
    paint.color = Color.parseColor("#4dFF4242")
    paint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(filter: ColorFilter?) {
    val paint = Paint()
    paint.color = Color.parseColor("#4dFF4242")
    paint.colorFilter = filter
    invalidateSelf()
  }

  /**
   * Reported as translucent because the fill color carries its own alpha.
   */
  @Deprecated("", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
