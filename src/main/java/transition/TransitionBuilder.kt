/*
 * Chooses an ImageTransition for each load from the Glide DataSource and from whether it is the
 * first resource.
 */
package transition

import com.bumptech.glide.load.DataSource

/** Builds the transition for a resource loaded from [source]; [firstResource] for the first of a request. */
interface TransitionBuilder {
    fun build(source: DataSource?, firstResource: Boolean): ImageTransition
}
