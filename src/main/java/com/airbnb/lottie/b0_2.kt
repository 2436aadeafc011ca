/*
 * Holds a task's listeners in insertion-ordered sets that ignore duplicates, and a volatile result
 * that all threads see.
 */
package com.airbnb.lottie

/** A composition task: its success and failure listeners and its result. */
class b0_2 {
    @JvmField
    val successListeners: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    val failureListeners: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    @Volatile
    var result: LottieResult<LottieComposition>? = null
}
