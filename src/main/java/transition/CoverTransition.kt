/*
 * Hands out a new Glide cross-fade DrawableTransitionOptions on each call, using Glide's default
 * fade duration.
 */
package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The transition a book cover fades in with when Glide has loaded it. */
object CoverTransition {
    @JvmStatic
    fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
