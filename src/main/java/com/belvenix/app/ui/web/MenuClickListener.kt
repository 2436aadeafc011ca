/*
 * Maps a menu button's fixed action code to a dialog callback: 0 is back, 1 refresh, 2 forward and
 * 3 report, and every code except report closes the dialog after the callback. Any other code only
 * closes the dialog, and each click is then passed to the analytics click tracker.
 */
package com.belvenix.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 根据action执行不同的[MenuDialog.onMenuDismiss]回调
 */
class MenuClickListener(private val dialog: MenuDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onMenuDismiss?.invoke(Action.BACK)
                dialog.dismiss()
            }
            1 -> {
                dialog.onMenuDismiss?.invoke(Action.REFRESH)
                dialog.dismiss()
            }
            2 -> {
                dialog.onMenuDismiss?.invoke(Action.FORWARD)
                dialog.dismiss()
            }
            3 -> {
                dialog.onMenuDismiss?.invoke(Action.REPORT)//不在这里消失
            }
            else -> {
                dialog.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
