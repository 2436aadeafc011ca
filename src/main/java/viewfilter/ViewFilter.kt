/*
 * True for any view that is invisible, gone or not clickable, all in one check.
 */
package viewfilter

import android.view.View

/** Leaves out the views that are not shown or not clickable. */
object ViewFilter {
    @JvmStatic
    fun shouldSkip(view: View): Boolean = view.visibility != View.VISIBLE || !view.isClickable
}
