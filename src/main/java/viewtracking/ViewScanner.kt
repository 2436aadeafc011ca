/*
 * Flattens a view tree into a list and reads the text of text views.
 */
package viewtracking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Walks a view tree. */
object ViewScanner {
    /** Every view under [root] (root included), depth first. */
    @JvmStatic
    fun collectChildViews(root: View): List<View> {
        val views = ArrayList<View>()
        // Pre-order recursion: each parent comes before its children, and siblings come in index
        // order.
        fun walk(view: View) {
            views.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(root)
        return views
    }

    /** The text a view shows, or "". */
    @JvmStatic
    fun getText(view: View): String = (view as? TextView)?.text?.toString() ?: ""
}
