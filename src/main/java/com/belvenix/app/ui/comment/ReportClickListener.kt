/*
 * Click handler for the report item of a comment's popup: it runs ShowReportDialogAction for the
 * comment only when the user is logged in, then dismisses the popup held in highlightHelper.
 */
package com.belvenix.app.ui.comment

import android.view.View
import com.belvenix.app.runIfLoggedIn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportClickListener(
    val fragment: CommentFragment,
    val commentId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            runIfLoggedIn(
                666,
                null,
                ShowReportDialogAction(this, commentId),
            )
            highlightHelper?.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
