package com.bumptech.glide.load.resource.bitmap

// Glide's bitmap classes under the short names the merged classes use.

/** A buffered stream whose buffer comes from the array pool. */
typealias x_2 = RecyclableBufferedInputStream
