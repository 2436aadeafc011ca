/*
 * An interface with no state or default methods, so every behaviour comes from the classes that
 * implement it.
 */
package animatable

import animation.KeyframeAnimation

/** An animatable value made of keyframes: its animation, its keyframes, whether it holds one static keyframe. */
interface AnimatableValue {
    fun buildSelector(): KeyframeAnimation

    fun asList(): List<*>

    fun hasSingleEntry(): Boolean
}
