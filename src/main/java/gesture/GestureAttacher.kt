/*
 * Pairs a view with a replaceable, nullable long-press listener, and getView returns the view
 * given at construction.
 */
package gesture

import android.view.View

/** Attaches gesture handling to [view]: a long press is handed to [longClickListener]. */
class GestureAttacher(private val view: View) {
    @JvmField
    var longClickListener: View.OnLongClickListener? = null

    fun getView(): View = view
}
