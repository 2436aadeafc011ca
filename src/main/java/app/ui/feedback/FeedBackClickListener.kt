/*
 * Handles clicks on the feedback screen by action code: 0 goes back, and any other code opens the
 * user feedback screen when a user id is set or the login screen when it is not.
 */
package app.ui.feedback

import android.content.Intent
import android.view.View
import com.belvenix.app.ui.feedback.user.UserFeedBackActivity
import com.belvenix.app.ui.help.FeedBackActivity
import com.belvenix.app.ui.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.belvenix.injection.Injection

class FeedBackClickListener(val activity: FeedBackActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // A nonzero user id counts as logged in; code 1 and the else branch behave
                // identically.
                if (Injection.getUserId() != 0) {
                    activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
            else -> {
                if (Injection.getUserId() != 0) {
                    activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        }
        // The click is tracked after every branch, including the back action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
