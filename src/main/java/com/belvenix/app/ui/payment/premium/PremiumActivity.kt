/*
 * Screen for the premium list: after inflating its layout it puts a new PremiumListFragment into
 * android.R.id.content, replacing anything there, and commits the change at once.
 */
package com.belvenix.app.ui.payment.premium

import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(android.R.id.content, PremiumListFragment())
        tx.commit()
    }

    companion object {

        const val DEFAULT_MODE = 0
    }
}
