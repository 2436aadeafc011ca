/*
 * An interface only; d, e and i declare IOException with @Throws so Java callers must handle it,
 * while h declares nothing.
 */
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/**
 * Glide's image reader under the name the merged classes implement (from its implementers):
 * [d] reads the orientation, [e] decodes the bitmap, [h] stops the buffer from growing and [i]
 * reads the image type.
 */
interface w_2 {
    @Throws(java.io.IOException::class)
    fun d(): Int

    /**
     * Both the options and the returned bitmap may be null.
     */
    @Throws(java.io.IOException::class)
    fun e(options: BitmapFactory.Options?): Bitmap?

    fun h()

    @Throws(java.io.IOException::class)
    fun i(): ImageHeaderParser.ImageType
}
