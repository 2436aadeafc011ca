/*
 * A Glide transformation that draws the source bitmap through a zero-saturation colour matrix onto
 * a pooled bitmap of the same size. equals, hashCode and the disk cache key depend only on the
 * fixed ID. Every instance therefore counts as the same transformation, and grey results are
 * shared in Glide's caches.
 */
package com.belvenix.app.ui.activitycenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Draws an expired event's image without colour (grey), so it reads as no longer running. */
class ExpiredTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's size; a bitmap with no config falls back to ARGB_8888.
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ExpiredTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "com.belvenix.app.ui.activitycenter.ExpiredTransformation"
    }
}
