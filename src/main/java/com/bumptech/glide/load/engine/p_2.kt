/*
 * Converts through the system display metrics, so no Context is needed.
 */
package com.bumptech.glide.load.engine

import android.content.res.Resources
import android.util.TypedValue

/** Size helpers under the short name the reader's drawables use: [s] turns dp into whole pixels. */
object p_2 {
    /**
     * toInt truncates: 3 dp at density 1.5 is 4.5, giving 4.
     */
    @JvmStatic
    fun s(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
