/*
 * build ignores both of its arguments and returns one shared NONE object, whose body overrides
 * nothing of ImageTransition.
 */
package imageload

import com.bumptech.glide.load.DataSource
import transition.ImageTransition
import transition.TransitionBuilder

/** The default transition: none (the resource is shown as it arrives). */
class DefaultTransitionBuilder : TransitionBuilder {
    override fun build(source: DataSource?, firstResource: Boolean): ImageTransition = NONE

    companion object {
        private val NONE = object : ImageTransition {}
    }
}
