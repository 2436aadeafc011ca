/*
 * Fills j_2's three words from an e_2 builder, with type 2.
 */
package org.spongycastle.pqc.crypto.xmss

/** A hash tree address (type 2): padding [e], tree height [f], tree index [g_2]. */
class f(builder: e_2) : j_2(builder.c, builder.b, 2, builder.d) {
    @JvmField val e = builder.e
    @JvmField val f = builder.f
    @JvmField val g_2 = builder.g

    /**
     * Order matters: the words land in j_2's bytes 16 to 27.
     */
    override fun words(): IntArray = intArrayOf(e, f, g_2)
}
