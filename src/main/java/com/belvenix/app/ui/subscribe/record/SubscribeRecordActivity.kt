/*
 * Hosts SubscribeRecordFragment by inflating a layout and replacing the fragments in the window's
 * content container with a new fragment instance; every onCreate, including one after recreation,
 * commits a fresh fragment.
 */
package com.belvenix.app.ui.subscribe.record

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class SubscribeRecordActivity : BaseActivity() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val fragment = SubscribeRecordFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, fragment)
        }.commit()
    }
}
