package k.d.d.a.g.c

import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import com.bumptech.glide.Glide
import core.ui.kit.android.view.utils.UiUtils

/** The comic version's helpers under this name: Glide's request manager ([c2]), dp sizes, phone and network checks. */
object x1 {
    /** Glide's requests for the context, loading through the short-named [GlideRequests]. */
    @JvmStatic
    fun c2(context: Context): GlideRequests = GlideRequests(Glide.with(context))

    /** [dp] in pixels. */
    @JvmStatic
    fun v(dp: Int): Int = UiUtils.dpToPx(dp)

    /** [dp] in pixels, unrounded. */
    @JvmStatic
    fun X(dp: Float): Float = UiUtils.dpToPxFloat(dp)

    /** Whether [phone] has the form of a phone number. */
    @JvmStatic
    fun H0(phone: String?): Boolean = phone != null && Patterns.PHONE.matcher(phone).matches()

    /** Whether a network is connected. */
    @JvmStatic
    fun G0(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }
}
