package k.d.d.a.g.c

import android.content.Context
import com.bumptech.glide.Glide

/** The comic version's helpers under this name: Glide's request manager ([c2]). */
object x1 {
    /** Glide's requests for the context, loading through the short-named [GlideRequests]. */
    @JvmStatic
    fun c2(context: Context): GlideRequests = GlideRequests(Glide.with(context))
}
