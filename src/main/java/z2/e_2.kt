/*
 * Declares one method taking bytes, any value and a MessageDigest.
 */
package z2

import java.security.MessageDigest

/** Writes an option's value into a cache-key digest. Written from its callers. */
interface e_2 {
    fun d(p0: ByteArray?, p1: Any?, p2: MessageDigest?)
}
