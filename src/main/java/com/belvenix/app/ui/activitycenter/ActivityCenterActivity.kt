/*
 * Hosts ActivityCenterFragment in place of android.R.id.content after setting the common layout.
 * The annotation excludes it from Sensors Data's automatic screen-view tracking.
 */
package com.belvenix.app.ui.activitycenter

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class ActivityCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Runs on every onCreate, including recreation, so a new fragment replaces any restored
        // instance.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ActivityCenterFragment(), null)
            .commit()
    }

    companion object {
        const val initialType = 0
    }

}
