/*
 * Owns one PopupWindow made from the given context. The caller must set its content view before
 * wiring item clicks, because listeners are looked up by id inside that view.
 */
package helper

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/**
 * A popup window for a small menu (the reader's "more" menu). The caller sets its content view;
 * item listeners are set on the views of that content view.
 */
class PopupHelper(context: Context) {
    val popupWindow: PopupWindow = PopupWindow(context)

    /**
     * Returns the same window object as popupWindow, not a copy.
     */
    val popup: PopupWindow get() = popupWindow

    /** Sets [listener] on the item [id] of the content view; nothing happens without that view. */
    fun setItemClickListener(id: Int, listener: View.OnClickListener) {
        popupWindow.contentView?.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
