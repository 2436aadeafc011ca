/*
 * A primitive returns itself from b and must define equals and hashCode anew.
 */
package bh

/** An ASN.1 primitive: it is its own primitive form; each kind says when two are equal. */
abstract class o_2 : i_2() {
    override fun b(): o_2 = this

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
