/*
 * Handles a tap on a comment's report option by passing a report action for that comment to
 * runWithRequestCode on the owning fragment, then dismissing any highlight popup and sending the
 * click to analytics.
 */
package com.belvenix.app.ui.bookdetail

import android.view.View
import com.belvenix.app.runWithRequestCode
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportCommentClickListener(
  val belongTo: BookDetailFragment,
  val commentId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = DetailReportCommentAction(
            belongTo = belongTo,
            commentId = commentId,
        )
        belongTo.runWithRequestCode(665, action = action)
        belongTo.highlightHelper?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
