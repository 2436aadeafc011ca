package com.airbnb.lottie

/** A parsed composition ([a]) or the failure ([b]). */
class z_2(@JvmField val a: LottieComposition?, @JvmField val b: Throwable?) {
    constructor(result: LottieResult<LottieComposition>) : this(result.value, result.exception)
}
