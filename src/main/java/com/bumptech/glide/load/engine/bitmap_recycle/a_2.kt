/*
 * An interface only: callers take bitmaps through c or g by width, height and config, and hand
 * them back through d.
 */
package com.bumptech.glide.load.engine.bitmap_recycle

import android.graphics.Bitmap

/** A bitmap pool: [c] a bitmap of the size, [d] gives one back, [g] a bitmap whose pixels may be dirty. */
interface a_2 {
    fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun d(bitmap: Bitmap)
    fun g(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun clear()
}
