/*
 * Hosts ReadingPreferenceFragment as the whole content view and leaves screen tracking to the
 * fragment, which reports its own screen name.
 */
package com.belvenix.app.ui.reading_preference

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ReadingPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ReadingPreferenceFragment(), null)
            .commit()
    }
}
