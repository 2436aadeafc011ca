/*
 * Uses the system resources' metrics, so it needs no Context; 10 dp at density 2 gives 20 px.
 */
package display

import android.content.res.Resources
import android.util.TypedValue

object Dimens {
    /** [dp] in pixels at the system display density. */
    @JvmStatic
    fun dp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
