/*
 * Keeps a weakly keyed map from view to screen name and locks it on every access.
 */
package viewtracking

import android.view.View

/** Records which views of a screen have click tracking. */
object ClickTracker {
    private val tracked = java.util.WeakHashMap<View, String>()

    @JvmStatic
    fun attach(view: View, rootView: View, screenName: String) {
        // Attaching the same view again overwrites its screen name, and an entry disappears once
        // its view is collected.
        synchronized(tracked) { tracked[view] = screenName }
    }

    @JvmStatic
    fun isTracked(view: View): Boolean = synchronized(tracked) { tracked.containsKey(view) }
}
