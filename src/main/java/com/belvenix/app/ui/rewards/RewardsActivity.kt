/*
 * Hosts RewardsFragment in the activity's content view and reports result code 1001 to the caller.
 */
package com.belvenix.app.ui.rewards

import android.content.Intent
import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class RewardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is set first, so the caller receives 1001 however the screen is left, unless
        // something sets a different result later.
        setResult(1001, Intent())

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, RewardsFragment(), null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
