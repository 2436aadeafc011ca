/*
 * Runs once when posted, and the close always comes first, so the hovered item's sub-menu is the
 * only one this step leaves open.
 */
package actions

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import menu.PopupEntry

/**
 * The delayed step of a hover over a menu item: closes the menu shown after the hovered one
 * ([next]) and opens the item's sub-menu when it has one.
 */
class DelayedAction(
    @JvmField val owner: Any?,
    @JvmField val next: PopupEntry?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        // With close(false) only that menu closes, not the whole chain of parent menus.
        next?.menu?.close(false)
        // A disabled item, or one without a sub-menu, leaves nothing open after the close.
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
