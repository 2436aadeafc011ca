/*
 * Holds a keyframe's two values; isStatic compares them with equals, so two nulls count as static.
 */
package keyframe

/** One keyframe: start and end values; it is static when both are the same. Written from its callers. */
open class Keyframe(@JvmField val startValue: Any?, @JvmField val endValue: Any?) {
    fun isStatic(): Boolean = startValue == endValue
}
