/*
 * The table is read by digest algorithm name. A name that is not listed gives null, and a null
 * name throws.
 */
package drbg

import java.util.Hashtable

/** The largest security strength (bits) each digest supports in a DRBG (NIST SP 800-57). */
object DrbgUtils {
    @JvmField
    val maxSecurityStrengths: Hashtable<String, Int> = Hashtable<String, Int>().apply {
        put("SHA-1", 128)
        put("SHA-224", 192)
        put("SHA-256", 256)
        put("SHA-384", 256)
        put("SHA-512", 256)
        put("SHA-512/224", 192)
        put("SHA-512/256", 256)
    }
}
