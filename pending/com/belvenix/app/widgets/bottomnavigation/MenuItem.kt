/*
 * Mutable holder describing one menu entry; every field starts null except options, which gets a
 * fresh MenuOptions.
 */
package com.belvenix.app.widgets.bottomnavigation

import menu.MenuIcon
import menu.MenuOptions

class MenuItem {

    var icon: MenuIcon? = null

    var options: MenuOptions = MenuOptions()

    var source: Source? = null

    var path: String? = null

    var name: String? = null

    var data: Any? = null


    enum class Source {
        Assets,
        Raw
    }
}
