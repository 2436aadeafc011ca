package com.bumptech.glide.load.engine.bitmap_recycle

/** Glide's array pool under the short name the encoders use. */
typealias f = ArrayPool

/** An array of at least [size] (ArrayPool.get under the short name the encoders call). */
fun <T> ArrayPool.c(size: Int, arrayClass: Class<T>): T = get(size, arrayClass)

/** Gives an array back (ArrayPool.put under the short name the encoders call). */
fun <T> ArrayPool.g(array: T) = put(array)
