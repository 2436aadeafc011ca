/*
 * Contract for feeding an option's bytes, with its padding size, into a MessageDigest.
 */
package load

import java.security.MessageDigest

/** Writes an option's value into a cache-key digest. Written from its callers. */
interface CacheKeyUpdater {
    fun updateDigest(bytes: ByteArray, paddingSize: Any?, messageDigest: MessageDigest)
}
