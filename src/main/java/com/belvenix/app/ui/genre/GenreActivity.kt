/*
 * Shows GenreFragment as the whole screen by placing it in android.R.id.content, with the
 * analytics SDK's automatic screen-view tracking switched off for this activity.
 */
package com.belvenix.app.ui.genre

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.commit {
            replace(android.R.id.content, GenreFragment(), null)
        }
    }
}
