/*
 * Hosts AccountSettingFragment as the full content view, adding it through a fragment transaction
 * on create.
 */
package com.belvenix.app.ui.settings.account

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {
    companion object{
        @JvmField
        val REQUEST_CODE=0
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction= supportFragmentManager.beginTransaction()
        // replace runs on each onCreate, so after recreation a fresh fragment replaces the
        // restored one.
        transaction.replace(android.R.id.content, AccountSettingFragment(), null)
        transaction.commit()
    }
}
