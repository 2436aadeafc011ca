package com.belvenix.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * actionIndex picks the action: 0 category shelf, 1 batch mode, 2 downloads, 3 reading history, 4
 * dismiss only, anything else settings.
 */
class LibraryMoreClickListener(val dialog: LibraryMoreDialog, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                (dialog.changeToCategoryShelf as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (dialog.changeToBatchMode as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                (dialog.gotoTheDownloaded as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                (dialog.gotoReadingHistory as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (dialog.inSettings as () -> Unit).invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
