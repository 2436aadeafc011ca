/*
 * Wraps a Snackbar made with LENGTH_INDEFINITE behind a private constructor, so make is the only
 * way to build one. setAction returns this for chaining, and show displays the bar.
 */
package widget

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * The app's message bar: a Material snackbar that stays until its action is taken or it is
 * swiped away; [view] is the bar's layout, whose first child holds the text and the action.
 * Written from its caller (the in-app update prompt).
 */
class MessageBar private constructor(private val snackbar: Snackbar) {

    /**
     * The cast holds because the Snackbar's own layout is a ViewGroup. Each read returns that same
     * view.
     */
    val view: ViewGroup
        get() = snackbar.view as ViewGroup

    fun setAction(text: CharSequence, listener: View.OnClickListener): MessageBar {
        snackbar.setAction(text, listener)
        return this
    }

    fun show() {
        snackbar.show()
    }

    companion object {
        /**
         * Snackbar.make walks up from view to find a suitable parent and throws if it finds none.
         */
        @JvmStatic
        fun make(view: View, text: CharSequence): MessageBar =
            MessageBar(Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE))
    }
}
