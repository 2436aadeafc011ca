/*
 * When the in-app update lifecycle reports a finished download, shows a message bar offering to
 * install it, whose action uses the code-0 dispatcher to complete the update on the main activity.
 */
package com.belvenix.app.ui.main

import android.view.View
import com.google.android.material.snackbar.SnackbarContentLayout
import dmw.mangacat.app.R
import group.deny.common.InAppUpdateLifecycle
import widget.MessageBar

class UpdateSnackbar(
    activity: MainActivity
) : InAppUpdateLifecycle(activity) {
    override fun onUpdateDownloaded() {
        // Falls back to the window's decor view when the layout has no home container, so the bar
        // always has an anchor.
        val anchorView = activity.findViewById<View>(R.id.main_home_container) ?: activity.window.decorView
        val bar = MessageBar.make(
            anchorView,
            activity.getString(R.string.in_app_update_desc)
        )
        bar.setAction(activity.getString(R.string.in_app_update_install), DispatchClickListener(activity, 0))
        val color = activity.resources.getColor(R.color.bg_sign_user_color)
        (bar.view.getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(color)
        bar.show()
    }
}
