/*
 * Exposes the OIW SHA-1 object identifier from Spongy Castle as a static field.
 */
package legacyoids

import org.spongycastle.asn1.oiw.OIWObjectIdentifiers

/** The object identifier of SHA-1. */
object LegacyDigestOids {
    @JvmField val sha1 = OIWObjectIdentifiers.idSHA1
}
