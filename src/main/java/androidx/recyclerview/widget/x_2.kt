package androidx.recyclerview.widget

/**
 * The parameters of an XMSS tree under the name the tree hashing reads (from its callers): [a]
 * the hash length n in bytes and [c] the number of leaves the tree hash reduces to one root.
 */
class x_2(@JvmField val a: Int, @JvmField val c: Int)
