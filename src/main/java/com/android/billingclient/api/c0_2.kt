/*
 * Converts dp and sp to pixels through TypedValue with the system display metrics, and starts a
 * web activity by class name with the url as an extra. The whole-pixel a truncates: 3 dp at
 * density 1.5 is 4.5, which becomes 4.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen-size helpers the code names under this short name: dp and sp to pixels, and opening a
 * web page in the app's web screen.
 */
object c0_2 {
    /** Set once the billing logger has built its first status record (read and set under the class lock). */
    @JvmField
    var a = false

    /** [dp] density-independent pixels in pixels. */
    @JvmStatic
    fun d(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun d(dp: Int): Float = d(dp.toFloat())

    /** [dp] in whole pixels. */
    @JvmStatic
    fun a(dp: Int): Int = d(dp.toFloat()).toInt()

    /** [sp] scaled pixels (text size) in pixels. */
    @JvmStatic
    fun e(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun e(sp: Int): Float = e(sp.toFloat())

    /** Opens [url] in the app's web screen. */
    @JvmStatic
    fun s(context: Context, url: String) {
        // The activity is named by a class string, so a missing or renamed activity fails only at
        // startActivity, with ActivityNotFoundException.
        val intent = Intent()
            .setClassName(context, "com.belvenix.app.ui.web.ExternalWebActivity")
            .putExtra("url", url)
        // A context that is not an activity has no task to start into; without
        // FLAG_ACTIVITY_NEW_TASK, startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
