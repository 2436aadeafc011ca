package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** A listener of the pointer entering ([f]) and leaving ([d]) a menu item (from its implementers). */
interface w1_2 {
    fun f(menu: MenuBuilder, item: MenuItem)

    fun d(menu: MenuBuilder, item: MenuItem)
}
