/*
 * Enables the report button as soon as any issue radio is checked, then reports the change to the
 * analytics tracker.
 */
package com.belvenix.app.ui.comment.dialog

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportRadioCheckedListener(val dialog: CommentReportDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.mBinding.btnReport.isEnabled = true
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
