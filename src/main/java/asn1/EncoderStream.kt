/*
 * Values become primitives through toPrimitive, and a primitive writes itself with encode onto a
 * MultiTypeHolder. EncoderStream is that holder: it hands out to MultiTypeHolder with -1.
 */
package asn1

import app.book.dao.MultiTypeHolder
import java.io.ByteArrayOutputStream

/** Writes encoded values to [out]; [mode] 1 writes in the canonical form, 0 as given. Written from its callers. */
open class EncoderStream(out: ByteArrayOutputStream, @JvmField val mode: Int) : MultiTypeHolder(out, -1)

/** An encoder of a value nested inside another; [nested] marks it as such. */
class NestedEncoderStream(out: ByteArrayOutputStream, mode: Int) : EncoderStream(out, mode) {
    @JvmField
    var nested: Boolean = false
}

/** A value that can be encoded: [toPrimitive] gives its encoded form. */
interface Asn1Encodable {
    fun toPrimitive(): Asn1Primitive
}

/** An encoded value that writes itself to an encoder stream. */
abstract class Asn1Primitive : Asn1Encodable {
    abstract fun encode(out: MultiTypeHolder)

    /**
     * A primitive is already in encoded form, so it returns itself.
     */
    override fun toPrimitive(): Asn1Primitive = this
}
