/*
 * Hashes a type prefix, a key and a message with one shared digest, then cuts the result to a
 * bytes. Because the digest is shared, calls on one instance must not overlap.
 */
package org.spongycastle.pqc.crypto.xmss

import org.spongycastle.crypto.Digest

/**
 * The keyed hash functions of XMSS on [digest]: [a] is the output length n; [h] is the core
 * hash of (type, key, message); [e] is the PRF of a key and an address.
 */
class KeyedHash(private val digest: Digest, @JvmField val a: Int) {
    /**
     * The type is written big-endian into the last bytes of an a-byte prefix: for a = 32 and type
     * 3, that is 31 zero bytes and then 3.
     */
    fun h(type: Int, key: ByteArray, message: ByteArray): ByteArray {
        val prefix = ByteArray(a)
        var v = type.toLong()
        for (i in a - 1 downTo 0) {
            prefix[i] = v.toByte()
            v = v ushr 8
        }
        digest.update(prefix, 0, prefix.size)
        digest.update(key, 0, key.size)
        digest.update(message, 0, message.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        // copyOf cuts the digest to a bytes, or pads it with zeros if the digest is shorter.
        return out.copyOf(a)
    }

    fun e(key: ByteArray, address: ByteArray): ByteArray {
        // Both lengths are checked before any hashing, so a bad call throws and leaves the digest
        // untouched.
        if (key.size != a) throw IllegalArgumentException("wrong key length")
        if (address.size != 32) throw IllegalArgumentException("wrong address length")
        return h(3, key, address)
    }
}
