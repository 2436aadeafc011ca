/*
 * Hosts the wallet screen by placing a WalletFragment over the window's content view; the class
 * annotation keeps the analytics SDK from auto-tracking this activity, because the fragment
 * reports the screen itself.
 */
package com.belvenix.app.ui.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class WalletActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replace rather than add, so a fragment restored after recreation is swapped out instead
        // of stacked under a second copy.
        transaction.replace(
            android.R.id.content,
            WalletFragment(),
            null
        )
        transaction.commit()
    }

    companion object {
        const val defaultTabIndex = 0;
    }
}
