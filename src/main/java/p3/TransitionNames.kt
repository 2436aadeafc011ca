package p3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

// Glide's transition classes under the short names the image code uses.

/** A transition. */
typealias c_2<R> = Transition<R>

/** Builds the transition for a resource from [dataSource] ([c], TransitionFactory.build under its short name). */
interface d_2<R> : TransitionFactory<R> {
    fun c(dataSource: DataSource?, isFirstResource: Boolean): Transition<R>

    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<R> = c(dataSource, isFirstResource)
}

/** The transition that shows a resource at once. */
object b_2 {
    @JvmField
    val a: Transition<Any?> = NoTransition.get()
}

/** A transition that leaves showing the resource to the target (nothing is animated). */
class a_2 : Transition<Any?> {
    override fun transition(current: Any?, adapter: Transition.ViewAdapter): Boolean = false
}
