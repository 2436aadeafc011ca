package core.ui.kit.android.view.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import k.d.d.a.g.c.GlideRequests
import k.d.d.a.g.c.x1

/**
 * Display helpers of the comic version: dp values converted to pixels with the screen density.
 * The comic files name this object under about twenty package names; they import it from here.
 */
object UiUtils {
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dpToPxFloat(dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dip2px(dp: Float): Float = dpToPxFloat(dp)

    @JvmStatic
    fun dip2pxInt(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPxFloat(dp)

    /** [dp] in pixels, unrounded. */
    @JvmStatic
    fun dpToPxExact(dp: Int): Float = dpToPxFloat(dp.toFloat())

    /** The system status bar's height in pixels, or 0 when the system does not declare one. */
    @JvmStatic
    fun statusBarHeight(): Int = app.core.ui.view.helper.util.UiUtils.getStatusBarHeight()

    /** The visible child of [parent] under the point ([x], [y]) in its coordinates, or null. */
    @JvmStatic
    fun findChildViewUnder(parent: ViewGroup, x: Int, y: Int): View? =
        common.ui.util.UiUtils.findChildViewUnder(parent, x, y)

    /** The deepest visible view of [root] under the point ([x], [y]) in its coordinates, or null. */
    @JvmStatic
    fun findViewAt(root: ViewGroup, x: Int, y: Int): View? {
        val child = findChildViewUnder(root, x, y) ?: return null
        if (child !is ViewGroup) return child
        return findViewAt(child, x - child.left + child.scrollX, y - child.top + child.scrollY) ?: child
    }

    /** Glide's requests for [context], loading through the short-named [GlideRequests]. */
    @JvmStatic
    fun glideWith(context: Context): GlideRequests = x1.c2(context)

    /** The same as [glideWith]. */
    @JvmStatic
    fun imageLoader(context: Context): GlideRequests = x1.c2(context)

    /** The same as [glideWith]. */
    @JvmStatic
    fun imageRequests(context: Context): GlideRequests = x1.c2(context)

    /** The same as [glideWith]. */
    @JvmStatic
    fun requestManagerOf(context: Context): GlideRequests = x1.c2(context)

    /** Glide's request manager for [context]. */
    @JvmStatic
    fun glide(context: Context): RequestManager = Glide.with(context)

    /** The same as [glide]. */
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
