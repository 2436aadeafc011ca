/*
 * Hands out Spongy Castle's one shared DER NULL instance rather than creating one.
 */
package asn1

import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.DERNull

/** The ASN.1 NULL value that digest algorithm identifiers carry as their parameters. */
object NullValue {
    @JvmField
    val instance: ASN1Encodable = DERNull.INSTANCE
}
