/*
 * Draw routine for ScrimDrawable subclasses: fills the bounds with the scrim paint as a
 * square-cornered rect, then draws the wrapped drawable, if any, over the same bounds.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.framework.common.ui.reader_group.drawable.ScrimDrawable

abstract class BookmarkDrawable : Drawable() {

  override fun draw(canvas: Canvas) {
    val scrim = this as ScrimDrawable
    val bounds = scrim.getBounds()
    canvas.drawRoundRect(RectF(bounds), 0f, 0f, scrim.paint)

    val drawable = scrim.wrapped
    drawable?.setBounds(scrim.getBounds().left, scrim.getBounds().top, scrim.getBounds().right, scrim.getBounds().bottom)
    drawable?.draw(canvas)
  }
}
