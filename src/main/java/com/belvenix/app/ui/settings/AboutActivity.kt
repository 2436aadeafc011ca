package com.belvenix.app.ui.settings

import android.os.Bundle
import android.support.v4.media.session.a_2
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AboutActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// No content view is set; AboutFragment is paired with android.R.id.content, the
		// activity's root content container.
		val transaction = a_2.g(supportFragmentManager, supportFragmentManager)
		transaction.l(android.R.id.content, AboutFragment(), null)
		transaction.f()
	}
}
