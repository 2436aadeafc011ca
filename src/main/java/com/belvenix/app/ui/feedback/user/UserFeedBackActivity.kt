/*
 * Hosts UserFeedBackFragment, placing a new instance in the content view on each onCreate.
 */
package com.belvenix.app.ui.feedback.user

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * 用户反馈界面，作为UserFeedBackFragment的Activity容器
 */
@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : BaseActivity() {

    companion object {
        /**
         * Exposes FEEDBACK_TYPE (0) to Java as a static field.
         */
        @JvmField
        val FEEDBACK_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().run {
            // Also runs on recreation with saved state, so a restored fragment is replaced by a
            // new one.
            replace(android.R.id.content, UserFeedBackFragment(), null)
            commit()
        }
    }
}
