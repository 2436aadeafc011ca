/*
 * Sets the activity_mine_common layout, then places a new SettingsFragment in android.R.id.content
 * with a committed replace transaction on every onCreate call. The companion holds one constant,
 * ZERO, equal to 0.
 */
package com.belvenix.app.ui.settings

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, SettingsFragment(), null)
        transaction.commit()
    }



    companion object{
        const val ZERO = 0

    }
}
