/*
 * Routes taps on the rating dialog's buttons by kind. Kind 0 opens feedback for a signed-in user
 * and the login page otherwise, kind 1 opens the app's store page, and any other kind only closes
 * the dialog. Every path dismisses the dialog and records the click for auto-tracking.
 */
package com.belvenix.app.ui.mine

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection

class RatingDialogClickListener(val dialog: RatingDialog, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val feedback: () -> Unit = RatingDialogFeedbackAction(dialog)
                // A current user id above 0 counts as signed in, the same test
                // AccountCenterViewModel.start uses.
                if (Injection.currentUserId() > 0) {
                    feedback.invoke()
                } else {
                    // Not signed in: open the login page
                    val context = dialog.requireContext()
                    android.support.v4.media.session.KeyValueStore.openLogin(context)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // Targets this app's own package name in the com.android.vending store package.
                ToastUtils.openMarket(dialog.requireContext(), dialog.requireContext().packageName, "com.android.vending")
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
