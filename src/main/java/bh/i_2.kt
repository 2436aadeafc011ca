/*
 * Both equality and hashing go through b(), so equal objects hash alike.
 */
package bh

/** An ASN.1 object: two objects are equal when their primitive forms are. */
abstract class i_2 : d_2 {
    abstract override fun b(): o_2

    override fun equals(other: Any?): Boolean = other === this || (other is d_2 && b() == other.b())

    override fun hashCode(): Int = b().hashCode()
}
