/*
 * Turns a dialog button press into a reader reaction picked by the action code given at
 * construction; in both branches the dialog tracking call runs after the reaction.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderDialogClickListener(
    val fragment: WelvaNoFragment,
    val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (action) {
            0 -> {
                if (!fragment.isMenuShown()) {
                    fragment.showMenu()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            else -> {
                // Any code other than 0 lands here. The retry flag is set before the forced
                // chapter-index reload starts, and then the loading view is shown.
                fragment.retryRequested = true
                fragment.viewModel.loadChapterIndex(true)
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }
    }
}
