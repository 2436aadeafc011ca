package viewutil

import android.app.Activity
import android.view.View

/** View helpers. */
object ViewUtils {
    /** The root view of [activity]'s window, or null. */
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
