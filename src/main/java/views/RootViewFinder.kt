/*
 * Forwards to the Facebook SDK's AppEventUtility.getRootView and passes a null activity straight
 * through.
 */
package views

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

/** The root view of an activity's window, or null when there is none. */
object RootViewFinder {
    @JvmStatic
    fun findRootView(activity: Activity?): View? = AppEventUtility.getRootView(activity)
}
