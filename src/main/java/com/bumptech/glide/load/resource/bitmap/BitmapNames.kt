package com.bumptech.glide.load.resource.bitmap

// Glide's bitmap classes under the short names the merged classes use.

/** A buffered stream whose buffer comes from the array pool. */
typealias x_2 = RecyclableBufferedInputStream

/** Glide's centre-crop transformation (paired with [n_2.d] by the dialog covers). */
typealias i_2 = CenterCrop

/** Glide's downsample strategies under the short names the dialogs use: d is centre-outside. */
object n_2 {
    @JvmField
    val d: DownsampleStrategy = DownsampleStrategy.CENTER_OUTSIDE
}
