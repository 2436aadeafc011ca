package org.spongycastle.pqc.crypto.xmss

/** The builder of an L-tree address ([d_2]): layer [c], tree [b], L-tree [e], height [f], index [g], key-and-mask [d]. */
class c_2 {
    @JvmField var c = 0
    @JvmField var b = 0L
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var d = 0
}
