/*
 * Draw and paint routines for ReaderAdDrawable subclasses, which supply the paint, text, sizes and
 * icon. Each draw paints a day- or night-colored rounded strip across the layout width, then an
 * icon followed by text in the accent color: centered in the strip when the text fits, or
 * left-aligned and ellipsized when it does not.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.reader.ReaderAdDrawable
import dmw.mangacat.app.R

abstract class ChapterEndAdDrawable : Drawable() {

  override fun draw(canvas: Canvas) {
    with(this as ReaderAdDrawable) {
      textPaint.color = ContextCompat.getColor(context, if (layout.config.theme.isNight()) R.color.color_reader_ad_night else R.color.color_reader_ad_day)

      // The strip runs from decorationSize to the layout width minus decorationSize and is
      // paddingTop tall; the half-height radius fully rounds its ends.
      iconBounds.set(decorationSize.toFloat(), bounds.top.toFloat(), layout.width - decorationSize.toFloat(), bounds.top + paddingTop)
      canvas.drawRoundRect(iconBounds, paddingTop / 2f, paddingTop / 2f, textPaint)

      val height = textBounds.height()
      textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
      // Centers the text box vertically in the strip, then lifts it by the amount c0_2.d gives for
      // 1.
      val offsetY = (paddingTop - height) / 2 - c0_2.d(1f).toInt()
      val textCenterOffset = (paddingTop - iconHeight) / 2
      // Width left for the text after both side insets, both large gaps, the icon and the gap
      // between icon and text.
      val maxWidth = layout.width - (decorationSize * 2) - (largeGap * 2) - iconWidth - appNameMargin
      if (textBounds.width().toFloat() > maxWidth) {
        // Holds the text cut to maxWidth with a trailing ellipsis, not a width.
        val appNameWidth = TextUtils.ellipsize(text, textPaint, maxWidth, TextUtils.TruncateAt.END).toString()
        val rect = Rect()
        textPaint.getTextBounds(appNameWidth, 0, appNameWidth.length, rect)
        val start = bounds.left + decorationSize + largeGap
        decorationImage.setBounds(start, bounds.top + textCenterOffset.toInt(), iconWidth.toInt() + start, bounds.top + paddingTop.toInt() - textCenterOffset.toInt())
        decorationImage.draw(canvas)
        canvas.drawText(appNameWidth, start + iconWidth + appNameMargin, textBounds.height() + bounds.top + offsetY, textPaint)
      } else {
        // Room left once text, gap and icon are placed; half of it on each side centers the pair.
        // For 300 px bounds, 200 px text, an 8 px gap and a 24 px icon this is 68, so the icon
        // starts 34 px in.
        val marginStart = bounds.width() - textBounds.width() - appNameMargin - iconWidth.toInt()
        decorationImage.setBounds(bounds.left + marginStart / 2, bounds.top + textCenterOffset.toInt(), bounds.left + marginStart / 2 + iconWidth.toInt(), bounds.top + paddingTop.toInt() - textCenterOffset.toInt())
        decorationImage.draw(canvas)
        val x = bounds.left + marginStart / 2 + iconWidth + appNameMargin
        canvas.drawText(text, x, textBounds.height() + bounds.top + offsetY, textPaint)
      }
    }
  }

  override fun setAlpha(alpha: Int) {
    (this as ReaderAdDrawable).textPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(filter: ColorFilter?) {
    (this as ReaderAdDrawable).textPaint.colorFilter = filter
    invalidateSelf()
  }

  @Deprecated("", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
  override fun getOpacity() = PixelFormat.TRANSLUCENT

  /**
   * Reports the strip height as the drawable's natural height.
   */
  override fun getIntrinsicHeight() = (this as ReaderAdDrawable).paddingTop.toInt()

}
