/*
 * Draw routine for LabelDrawable subclasses: draws the optional icon inset by padding on each
 * side, then the count centered over the bounds with the subclass's paint.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.framework.common.ui.reader_group.drawable.LabelDrawable
import com.android.billingclient.api.c0_2

abstract class CommentBaseDrawable : Drawable() {

  private val rect by lazy { Rect() }
  var count = 0

  abstract val paint: Paint

  override fun draw(canvas: Canvas) {
    val label = this as LabelDrawable
    label.icon?.run {
      setBounds(label.bounds.left + label.padding, label.bounds.top + label.padding, label.bounds.right - label.padding, label.bounds.bottom - label.padding)
      draw(canvas)
    }
    // Counts above 99 show as "99+"; zero and negative counts print as they are.
    val text = if (count > 99) "99+" else count.toString()
    paint.getTextBounds(text, 0, text.length, rect)
    val width = paint.measureText(text)
    // Keeps the glyph height from getTextBounds but uses the advance width from measureText for
    // horizontal centering.
    rect.set(0, 0, width.toInt(), rect.height())
    val widthOffset = (bounds.width() - rect.width()) / 2f
    // Places the baseline heightOffset above the bottom, which centers the glyph box vertically,
    // then adds the amount c0_2.d gives for 0.5.
    val heightOffset = (bounds.height() - rect.height()) / 2f + c0_2.d(0.5f)
    canvas.drawText(text, bounds.left + widthOffset, bounds.bottom - heightOffset, paint)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(filter: ColorFilter?) {
    paint.colorFilter = filter
    invalidateSelf()
  }

  @Deprecated("", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
