/*
 * Plain mutable settings with fixed defaults; nothing here checks their ranges or ties the arrays
 * to the other fields.
 */
package com.facebook.shimmer

/**
 * The shimmer settings under the short name the code uses, with the fields of Shimmer (which keeps
 * them package-private); the duration and repeat delay are in milliseconds.
 */
class c_2 {
    /**
     * Four slots in each array, all zero at creation.
     */
    @JvmField val positions = FloatArray(4)
    @JvmField val colors = IntArray(4)
    @JvmField var direction = 0
    @JvmField var highlightColor = -1
    @JvmField var baseColor = 0x4cffffff
    @JvmField var shape = 0
    @JvmField var fixedWidth = 0
    @JvmField var fixedHeight = 0
    @JvmField var widthRatio = 1.0f
    @JvmField var heightRatio = 1.0f
    @JvmField var intensity = 0.0f
    @JvmField var dropoff = 0.5f
    @JvmField var tilt = 20.0f
    @JvmField var clipToChildren = true
    @JvmField var autoStart = true
    @JvmField var alphaShimmer = true
    @JvmField var repeatCount = -1
    @JvmField var repeatMode = 1
    /**
     * The defaults give one second per animation and no delay between repeats.
     */
    @JvmField var animationDuration = 1000L
    @JvmField var repeatDelay = 0L
}
