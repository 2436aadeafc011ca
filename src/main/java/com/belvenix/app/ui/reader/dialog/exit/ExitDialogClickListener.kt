/*
 * Handles taps on the exit dialog's buttons, picking the action from the number each listener was
 * built with. The offerwall, missions and rewarded-ad actions first log an analytics click with
 * the dialog's chapter and book fields. The offerwall action opens the dialog's Tapjoy placement,
 * and the other actions run one of the dialog's callbacks and then dismiss it. For the offerwall,
 * the loading dialog is shown and the shared pendingContentShow flag lets
 * OfferwallPlacementListener open the content once it becomes ready.
 */
package com.belvenix.app.ui.reader.dialog.exit

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tapjoy.Tapjoy
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils

/**
 * actionId 0 to 4 match the buttons wired in ExitGetVouchersDialog.setupViews, and any other value
 * only dismisses.
 */
class ExitDialogClickListener(
    private val dialog: ExitGetVouchersDialog,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                SensorsAnalytics.trackNoCoinDialogClick(dialog.chapterCode, dialog.chapterId, dialog.bookId, "offerwall")
                if (Tapjoy.isConnected()) {
                    val placement = dialog.mOfferwallPlacement
                    if (placement.isContentAvailable) {
                        dialog.mLoadingDialog.show()

                        // Shows the offerwall now if it is ready; otherwise the flag makes
                        // onContentReady show it and dismiss the dialog later.
                        if (dialog.mOfferwallPlacement.isContentReady) {
                            dialog.mOfferwallPlacement.showContent()
                        } else {
                            dialog.pendingContentShow = true
                        }
                        // Runs in both branches; when content is not ready yet, this request is
                        // what can lead to onContentReady.
                        dialog.mOfferwallPlacement.requestContent()
                    } else {
                        // An unavailable placement and a disconnected SDK give the same toast, and
                        // the dialog stays open.
                        ToastUtils.showToast(dialog.requireContext(), dialog.getString(R.string.rewards_points_failed))
                    }
                } else {
                    ToastUtils.showToast(dialog.requireContext(), dialog.getString(R.string.rewards_points_failed))
                }
            }
            1 -> {
                SensorsAnalytics.trackNoCoinDialogClick(dialog.chapterCode, dialog.chapterId, dialog.bookId, "missions")
                dialog.onMissionsClick?.invoke()
                dialog.dismiss()
            }
            2 -> {
                SensorsAnalytics.trackNoCoinDialogClick(dialog.chapterCode, dialog.chapterId, dialog.bookId, "rewardedads")
                dialog.onRewardedAdsClick?.invoke()
                dialog.dismiss()
            }
            3 -> {
                dialog.onDismissClick?.invoke()
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
        // Reached after every branch, including those that have already dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
