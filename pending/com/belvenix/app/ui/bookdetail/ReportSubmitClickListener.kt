/*
 * Handles the report dialog's buttons: action 0 closes it, while any other action requires a
 * picked reason, maps it to a chapter type or a book issue text for the matching listener, then
 * closes the dialog.
 */
package com.belvenix.app.ui.bookdetail

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class ReportSubmitClickListener(val dialog: BookReportDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // checkedRadioButtonId is -1 when nothing is checked, so any value at or below
                // zero means no choice was made.
                if (dialog.mBinding.reasonGroup.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(dialog.requireContext(), "Please select your issue")
                } else {
                    if (dialog.isReportChapter) {
                        val secondaryListener = dialog.secondaryListener
                        if (secondaryListener != null) {
                            val reportChapterType = dialog._reportChapterType
                            // Ids missing from the map fall back to type 1.
                            secondaryListener(reportChapterType.get(dialog.mBinding.reasonGroup.checkedRadioButtonId) ?: 1)
                        }
                    } else {
                        val reasonListener = dialog.reasonListener
                        if (reasonListener != null) {
                            val issueType = dialog._issueType
                            // Ids missing from the map fall back to the book_report_content1
                            // string.
                            reasonListener(issueType.get(dialog.mBinding.reasonGroup.checkedRadioButtonId) ?: dialog.getString(
                                R.string.book_report_content1))
                        }
                    }
                    // With no listener set, the choice is dropped but the dialog still closes.
                    dialog.dismiss()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
