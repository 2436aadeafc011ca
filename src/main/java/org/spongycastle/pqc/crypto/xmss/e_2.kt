/*
 * Mutable fields, all 0 until set, that f's constructor copies; kind is only stored.
 */
package org.spongycastle.pqc.crypto.xmss

/** The builder of a hash tree address ([f]): layer [c], tree [b], padding [e], height [f], index [g], key-and-mask [d]. */
class e_2(@JvmField val kind: Int) {
    @JvmField var c = 0
    @JvmField var b = 0L
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var d = 0
}
