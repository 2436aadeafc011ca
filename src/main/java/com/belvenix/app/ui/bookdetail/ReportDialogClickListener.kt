/*
 * Handles the infringement report dialog's buttons: action 0 opens a book report dialog as a child
 * fragment, set for a book rather than a chapter, with a reason listener tied to this dialog, and
 * any other action closes it.
 */
package com.belvenix.app.ui.bookdetail

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportDialogClickListener(val dialog: BookInfringementReportDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val reportDialog = BookReportDialog().apply {
                    arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
                }
                reportDialog.setOnReportReasonListener(ReasonSelectAction(dialog))
                reportDialog.show(dialog.childFragmentManager, null)
            }

            else -> {
                dialog.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
