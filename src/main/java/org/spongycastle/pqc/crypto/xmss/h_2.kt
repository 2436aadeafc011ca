package org.spongycastle.pqc.crypto.xmss

/** The XMSS set-up of a tree: its parameters ([a]), keyed hash ([b]) and public seed ([d]). */
class h_2(
    @JvmField val a: androidx.recyclerview.widget.x_2,
    @JvmField val b: KeyedHash,
    @JvmField val d: ByteArray
)
