/*
 * Turns a tap on an entry of the library "more" menu into a call to one of LibraryMoreDialog's
 * no-argument callbacks, then dismisses the dialog and reports the click for tracking. Each
 * listener instance is fixed to one entry by actionIndex.
 */
package com.belvenix.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * actionIndex picks the action: 0 download list, 1 my unlocked, 2 filter, 3 sort, 4 dismiss only,
 * anything else remove marks.
 */
class LibraryMoreClickListener(val dialog: LibraryMoreDialog, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each callback runs before the dismiss. Index 4 calls no callback, and any index outside
        // 0 to 4, such as 5 or -1, calls onRemoveMark.
        when (actionIndex) {
            0 -> {
                (dialog.onOpenDownLoad as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (dialog.onOpenUnlocked as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                (dialog.onFilter as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                (dialog.onSort as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (dialog.onRemoveMark as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
