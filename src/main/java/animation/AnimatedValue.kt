/*
 * An interface only, and getList returns untyped entries that callers must cast themselves.
 */
package animation

/** A value animated over a list of keyframes: the list, and whether there is nothing to animate. */
interface AnimatedValue {
    fun getList(): List<*>
    fun isEmpty(): Boolean
}
