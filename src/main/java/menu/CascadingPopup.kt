/*
 * Holds the popup's list of shown menus and a main-looper handler, so posted hover actions run on
 * the UI thread.
 */
package menu

import android.os.Handler
import android.os.Looper

/** A popup that shows sub-menus beside each other: the menus shown, in order, and the handler of its hover actions. */
class CascadingPopup {
    @JvmField
    val hoverHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val shownMenus: MutableList<PopupEntry> = ArrayList()
}
