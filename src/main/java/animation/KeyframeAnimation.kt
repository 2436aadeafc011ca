package animation

/** An animation over a list of keyframes. Written from its callers. */
open class KeyframeAnimation(@JvmField val keyframes: List<*>)

/** An animation that moves between its keyframes. */
class KeyframeListAnimation(keyframes: List<*>) : KeyframeAnimation(keyframes)

/** An animation that holds one value (its keyframes are static). */
class StaticKeyframeAnimation(keyframes: List<*>, @JvmField val count: Int) : KeyframeAnimation(keyframes)
