package r2

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's drawable transitions under the short name the dialogs use: [b] is the cross-fade. */
object c_2 {
    @JvmStatic
    fun b(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
