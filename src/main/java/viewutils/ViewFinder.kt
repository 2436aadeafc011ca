/*
 * Hit-tests only the direct children, using getHitRect in the parent's coordinate space.
 */
package viewutils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** The visible child of [parent] under the point ([x], [y]) in the parent's coordinates, or null. */
fun findViewByCoordinates(parent: ViewGroup, x: Int, y: Int): View? {
    val frame = Rect()
    // Scans from the last child, so the child drawn on top wins among overlapping siblings.
    for (i in parent.childCount - 1 downTo 0) {
        val child = parent.getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        child.getHitRect(frame)
        if (frame.contains(x, y)) return child
    }
    return null
}
