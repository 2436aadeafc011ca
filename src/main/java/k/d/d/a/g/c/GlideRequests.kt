package k.d.d.a.g.c

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager

/** Glide's generated request manager as the comic files call it: [u] loads a url, [t] a drawable resource, into a [d0.a.a.c.c] request. */
class GlideRequests(@JvmField val manager: RequestManager) {
    fun u(url: String?): d0.a.a.c.c<Drawable> = d0.a.a.c.c(Drawable::class.java, manager.load(url))

    /** Loads a drawable resource. */
    fun t(resourceId: Int): d0.a.a.c.c<Drawable> = d0.a.a.c.c(Drawable::class.java, manager.load(resourceId))
}
