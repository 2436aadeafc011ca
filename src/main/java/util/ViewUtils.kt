/*
 * Finds the view at a point by recursively searching visible children against their on-screen
 * rectangles.
 */
package util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** View lookups by screen position. */
object ViewUtils {
    /**
     * The deepest visible view under the screen point ([x], [y]) inside [parent], or null when the
     * point is outside every child.
     */
    @JvmStatic
    fun findViewAt(parent: ViewGroup, x: Int, y: Int): View? {
        // Walks the children from last to first, so the child drawn on top wins where siblings
        // overlap.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val location = IntArray(2)
            child.getLocationOnScreen(location)
            // The rectangle is built from the child's screen location and its size, so x and y
            // must be screen coordinates as well.
            val rect = Rect(location[0], location[1], location[0] + child.width, location[1] + child.height)
            if (!rect.contains(x, y)) continue
            // A group that is hit but has no matching child is returned itself.
            if (child is ViewGroup) {
                val inner = findViewAt(child, x, y)
                if (inner != null) return inner
            }
            return child
        }
        return null
    }
}
