/*
 * A Glide transition that applies no animation.
 */
package p3

import com.bumptech.glide.request.transition.Transition

/** A transition that leaves showing the resource to the target (nothing is animated). */
class a_2 : Transition<Any?> {
    /**
     * False tells Glide that nothing was applied, so the target sets the resource itself.
     */
    override fun transition(current: Any?, adapter: Transition.ViewAdapter): Boolean = false
}
