/*
 * Runs one fragment operation chosen by the integer action fixed at construction, then reports the
 * click to the analytics tracker. Action 0 builds the fragment's view-and-clicks action and hands
 * it to runAfterLogin.
 */
package com.belvenix.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentFloatClickListener(val fragment: CommentFloatFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.runAfterLogin(fragment.ensureViewAndClicksAction())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                fragment.mStateHelper.hideStatus()
                fragment.commentViewModel.requestComments()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Action 2 and every code not listed share the same dismiss path.
            2 -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
