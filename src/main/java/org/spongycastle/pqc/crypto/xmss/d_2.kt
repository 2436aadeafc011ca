package org.spongycastle.pqc.crypto.xmss

/** An L-tree address (type 1): L-tree [e], tree height [f], tree index [g]. */
class d_2(builder: c_2) : j_2(builder.c, builder.b, 1, builder.d) {
    @JvmField val e = builder.e
    @JvmField val f = builder.f
    @JvmField val g = builder.g

    override fun words(): IntArray = intArrayOf(e, f, g)
}
