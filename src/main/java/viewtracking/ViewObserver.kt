/*
 * Keeps only a weak reference, so get() returns null once the activity is collected.
 */
package viewtracking

import android.app.Activity
import java.lang.ref.WeakReference

/** Watches the views of an activity (held weakly). */
class ViewObserver(activity: Activity) {
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)
}
