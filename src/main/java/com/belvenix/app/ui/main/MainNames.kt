package com.belvenix.app.ui.main

import bottomnav.MenuItemStyle
import com.facebook.appevents.l_2

// A copy of a navigation item's style (text, colours and sizes), to be given its own title; the
// copy is the holder's result.
internal fun l_2.l(style: MenuItemStyle): StyleCopy = StyleCopy(MenuItemStyle().also {
    it.title = style.title
    it.selectedTextColor = style.selectedTextColor
    it.unselectedTextColor = style.unselectedTextColor
    it.selectedTextSize = style.selectedTextSize
    it.unselectedTextSize = style.unselectedTextSize
})

internal class StyleCopy(val result: MenuItemStyle) {
    fun setTitle(title: String) = result.setTitle(title)
}
