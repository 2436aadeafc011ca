/*
 * Hosts the reading-history screen: each onCreate replaces the window content with a fresh
 * HistoryFragment, including after the activity is recreated.
 */
package com.belvenix.app.ui.history

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, HistoryFragment())
            .commit()
    }
}
