/*
 * Exposes the four SHA-2 identifiers from Spongy Castle as static fields, so Java callers read
 * them directly.
 */
package digestoids

import org.spongycastle.asn1.nist.NISTObjectIdentifiers

/** The object identifiers of the SHA-2 digests. */
object DigestOids {
    @JvmField val sha224 = NISTObjectIdentifiers.id_sha224
    @JvmField val sha256 = NISTObjectIdentifiers.id_sha256
    @JvmField val sha384 = NISTObjectIdentifiers.id_sha384
    @JvmField val sha512 = NISTObjectIdentifiers.id_sha512
}
