package com.bumptech.glide.load.engine

/** A load job with its four executors, its two listeners and its pool. Written from its callers. */
class r_2(
    @JvmField val a: c3.d_2,
    @JvmField val b: c3.d_2,
    @JvmField val c: c3.d_2,
    @JvmField val d: c3.d_2,
    @JvmField val e: n_2,
    @JvmField val f: n_2,
    @JvmField val g: com.facebook.applinks.b_2
)
