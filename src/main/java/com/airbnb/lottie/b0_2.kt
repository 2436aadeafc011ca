package com.airbnb.lottie

/** A composition task: its success ([a]) and failure ([b]) listeners and its result ([d]). */
class b0_2 {
    @JvmField
    val a: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    val b: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    @Volatile
    var d: z_2? = null
}
