/*
 * Equality, hashing and text all rest on the dotted string a alone.
 */
package bh

/** An object identifier; [a] is its dotted form, e.g. "2.5.4.3". */
class k_2(@JvmField val a: String) : o_2() {
    override fun equals(other: Any?): Boolean = other is k_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a
}
