/*
 * Reusable parser state, with both fields untyped.
 */
package pooling

/** A parser kept in a pool for reuse: the data it reads and its header. */
class PooledParser {
    /**
     * Null until set; reset it before reuse.
     */
    @JvmField
    var data: Any? = null

    @JvmField
    var header: Any? = null
}
