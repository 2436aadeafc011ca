/*
 * Hosts a new AboutFragment as the whole screen by replacing android.R.id.content in a transaction
 * committed during onCreate; no layout of its own is set.
 */
package com.belvenix.app.ui.settings

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AboutActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val transaction = supportFragmentManager.beginTransaction()
		transaction.replace(android.R.id.content, AboutFragment(), null)
		transaction.commit()
	}
}
