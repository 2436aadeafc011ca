/*
 * Gives the report dialog's submit button its active background the first time a reason is picked,
 * then reports the change to the analytics tracker.
 */
package com.belvenix.app.ui.bookdetail

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

class ReportCheckedChangeListener(val dialog: BookReportDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // The flag makes the background change happen only once.
        if (!dialog.reportButtonActive) {
            dialog.mBinding.submitButton.setBackgroundResource(R.drawable.button_theme_round_36)
            dialog.reportButtonActive = true
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
    }
}
