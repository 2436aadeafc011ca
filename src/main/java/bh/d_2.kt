/*
 * One method, b, which returns the value's primitive form as an o_2.
 */
package bh

/** An ASN.1 value as its callers hold it (the items of the app's encodable list): [b] gives its primitive form. */
interface d_2 {
    fun b(): o_2
}
