/*
 * Null-tolerant visibility helpers; GONE, unlike INVISIBLE, also frees the view's layout space,
 * and VISIBLE restores it.
 */
package lib.android.base.view.utils

import android.view.View

/**
 * View helpers of the comic version that StateView calls: [hide] takes a view out of the layout,
 * [show] puts it back. A missing view (null) is left alone.
 */
fun hide(view: View?) {
    view?.visibility = View.GONE
}

fun show(view: View?) {
    view?.visibility = View.VISIBLE
}
