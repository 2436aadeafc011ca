/*
 * Draws a battery icon with one shared paint: an outlined body, a filled terminal nub on its
 * right, and an inner fill bar whose length follows percent.
 */
package com.welvano.app.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BatteryDrawable : Drawable() {
  val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val rect = RectF()

  /**
   * Fill level on a 0 to 100 scale; the default draws a full bar.
   */
  var percent = CHARGING_PERCENT

  override fun draw(canvas: Canvas) {
    val bounds = getBounds()
    val height = bounds.height()
    // The body leaves a quarter of the height free on the right for the nub; for 40x16 bounds it
    // ends 4 px short of the right edge.
    rect.set(
      bounds.left.toFloat(),
      bounds.top.toFloat(),
      (bounds.right - height / 4).toFloat(),
      bounds.bottom.toFloat()
    )

    paint.style = Paint.Style.STROKE
    canvas.drawRoundRect(rect, ROUND_RADIUS, ROUND_RADIUS, paint)

    // The nub spans the middle half of the body's height, from a quarter to three quarters down,
    // and is a quarter of the height wide.
    rect.set(
      rect.right,
      rect.top + height / 4f,
      rect.right + height / 4f,
      rect.top + height * 3 / 4f
    )
    paint.style = Paint.Style.FILL
    canvas.drawRoundRect(rect, ROUND_RADIUS, ROUND_RADIUS, paint)

    // One density-independent pixel in pixels, used as the inset between outline and fill.
    val borderWidth = Resources.getSystem().displayMetrics.density
    val fullPercent: Float = (bounds.width() - height / 4) - borderWidth
    // For 40x16 bounds at density 2, fullPercent is 40 - 4 - 2 = 34, so percent 50 gives a 17 px
    // bar.
    val currentPercent = fullPercent * percent / FULL_PERCENT
    rect.set(
      bounds.left + borderWidth,
      bounds.top + borderWidth,
      bounds.left + currentPercent,
      bounds.bottom - borderWidth
    )
    paint.style = Paint.Style.FILL_AND_STROKE
    canvas.drawRoundRect(rect, ROUND_RADIUS, 0f, paint)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(filter: ColorFilter?) {
    paint.colorFilter = filter
    invalidateSelf()
  }

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  private companion object {
    private const val CHARGING_PERCENT = 100f
    private const val ROUND_RADIUS = 2f
    private const val FULL_PERCENT = 100f
  }
}
