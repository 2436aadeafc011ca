package com.facebook.shimmer

/**
 * The shimmer settings under the short name the code uses: gradient stops [a] and colours [b],
 * direction [c], highlight colour [d], base colour [e], shape [f], fixed width [g] and height [h],
 * width [i] and height [j] ratios, intensity [k], dropoff [l], tilt [m], clip to children [n],
 * auto start [o], alpha mode [p], repeat count [q] and mode [r], duration [s] and repeat delay [t]
 * (milliseconds).
 */
class c_2 {
    @JvmField val a = FloatArray(4)
    @JvmField val b = IntArray(4)
    @JvmField var c = 0
    @JvmField var d = -1
    @JvmField var e = 0x4cffffff
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var h = 0
    @JvmField var i = 1.0f
    @JvmField var j = 1.0f
    @JvmField var k = 0.0f
    @JvmField var l = 0.5f
    @JvmField var m = 20.0f
    @JvmField var n = true
    @JvmField var o = true
    @JvmField var p = true
    @JvmField var q = -1
    @JvmField var r = 1
    @JvmField var s = 1000L
    @JvmField var t = 0L
}
