/*
 * Hosts ProfileFragment as the whole content view. Automatic screen tracking is turned off for the
 * activity, and the fragment reports its own screen name instead.
 */
package com.belvenix.app.ui.profile

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(android.R.id.content, ProfileFragment())
        }
    }

}
