package com.bumptech.glide.load.engine

/** A decode job made for a pool: the pool it returns to ([a]) and the disk cache it uses ([b]). */
class k_2(@JvmField val a: Any?, @JvmField val b: com.facebook.applinks.b_2)
