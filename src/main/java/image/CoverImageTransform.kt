/*
 * Every factory method builds a new options object set to Glide's drawable cross-fade with
 * cross-fade enabled, so the previous drawable fades out as the new one fades in.
 */
package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** How a loaded cover image appears: Glide transition options for drawables, cross-fading by default. */
class CoverImageTransform : TransitionOptions<CoverImageTransform, Drawable>() {
    /**
     * make, getInstance and transitionOptions all delegate to create, so callers never share one
     * options instance.
     */
    companion object {
        /** Options that cross-fade the loaded image in over the placeholder. */
        @JvmStatic
        fun create(): CoverImageTransform =
            CoverImageTransform().transition(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())

        @JvmStatic
        fun make(): CoverImageTransform = create()

        @JvmStatic
        fun getInstance(): CoverImageTransform = create()

        @JvmStatic
        fun transitionOptions(): CoverImageTransform = create()
    }
}
