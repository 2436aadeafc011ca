/*
 * Serializes an address into 32 big-endian bytes. Subclasses give only the three middle words.
 */
package org.spongycastle.pqc.crypto.xmss

/**
 * An XMSS address under its short name: layer ([a]), tree ([b]), type, key-and-mask ([d]) and
 * three words of its own; [a] as a function gives the 32-byte form that keys the hash.
 */
abstract class j_2(
    @JvmField val a: Int,
    @JvmField val b: Long,
    private val type: Int,
    @JvmField val d: Int
) {
    /**
     * Must return at least three ints; only the first three are written.
     */
    protected abstract fun words(): IntArray

    /**
     * Layout: bytes 0-3 hold a, 4-11 hold b (high half first), 12-15 the type, 16-27 the words and
     * 28-31 d. For example, b = 0x100000002 gives 00 00 00 01 then 00 00 00 02.
     */
    fun a(): ByteArray {
        val out = ByteArray(32)
        putInt(out, 0, a)
        putInt(out, 4, (b ushr 32).toInt())
        putInt(out, 8, b.toInt())
        putInt(out, 12, type)
        val w = words()
        for (i in 0 until 3) putInt(out, 16 + 4 * i, w[i])
        putInt(out, 28, d)
        return out
    }

    /**
     * Writes the most significant byte first.
     */
    private fun putInt(out: ByteArray, offset: Int, value: Int) {
        out[offset] = (value ushr 24).toByte()
        out[offset + 1] = (value ushr 16).toByte()
        out[offset + 2] = (value ushr 8).toByte()
        out[offset + 3] = value.toByte()
    }
}
