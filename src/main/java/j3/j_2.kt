package j3

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.gif.GifOptions

/** Glide's GIF options under their short names: [b] turns animation off. */
object j_2 {
    @JvmField
    val b: Option<Boolean> = GifOptions.DISABLE_ANIMATION
}
