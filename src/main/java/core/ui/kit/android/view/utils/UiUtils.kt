/*
 * Converts dp to pixels with the density of Resources.getSystem(), the same for every caller.
 */
package core.ui.kit.android.view.utils

import android.content.res.Resources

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
}
