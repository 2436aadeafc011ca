/*
 * Helpers for the main screen. One copies a bottom-navigation item's style into a StyleCopy, so a
 * title can be set without changing the source style. The other broadcasts the unread count as an
 * app-icon badge to launchers that accept it.
 */
package com.belvenix.app.ui.main

import android.content.Context
import android.content.Intent
import bottomnav.MenuItemStyle
import group.deny.app.util.ToastUtils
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

/**
 * setTitle writes to the copy held in result, never to the style it was copied from.
 */
internal class StyleCopy(val result: MenuItemStyle) {
    fun setTitle(title: String) = result.setTitle(title)
}

// The number on the app icon (the bottom navigation's unread messages), for launchers that take the
// common badge broadcast; launchers without badges ignore it.
internal fun ToastUtils.setBadgeCount(context: Context, count: Int) {
    // Returns without sending when the package has no launch activity, because the broadcast needs
    // that activity's class name.
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
    context.sendBroadcast(
        Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className)
    )
}
