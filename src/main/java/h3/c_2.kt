package h3

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

// The name under which the files call Glide's cross-fade transition: b() is withCrossFade().
object c_2 {
    @JvmStatic
    fun b(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
