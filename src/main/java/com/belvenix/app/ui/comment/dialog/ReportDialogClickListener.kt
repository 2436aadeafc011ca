/*
 * Handles the report dialog's buttons. Action 0 dismisses. Any other action submits the chosen
 * issue code through the dialog's callback, then dismisses.
 */
package com.belvenix.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ToastUtils

class ReportDialogClickListener(val dialog: CommentReportDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // An id of 0 or less means nothing is checked, since RadioGroup reports -1. The
                // dialog then stays open with a prompt.
                if (dialog.mBinding.rgTypes.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(dialog.requireContext(), "Please select your issue")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // issueTypes maps radio ids to issue codes, and an unmapped id sends 100. The
                    // callback is skipped when lambdaHolder is null.
                    dialog.lambdaHolder?.invoke(dialog.issueTypes.value!![dialog.mBinding.rgTypes.checkedRadioButtonId] ?: 100)
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            }
        }
    }

}
