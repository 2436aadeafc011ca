/*
 * Pairs a view with its map key; the weak reference lets the view be collected, after which
 * getView returns null.
 */
package matching

import android.view.View
import java.lang.ref.WeakReference

/** A view that matched an event path, with the key it is mapped under (the view is held weakly). */
class MatchedView(view: View, @JvmField val viewMapKey: String) {
    private val viewRef = WeakReference(view)

    fun getView(): View? = viewRef.get()
}
