package com.belvenix.app.ui.login

import android.os.Bundle

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = android.support.v4.media.session.a_2.g(supportFragmentManager, supportFragmentManager)
        // The container is android.R.id.content, the window's root view, so this activity sets no
        // layout of its own.
        transaction.l(android.R.id.content, LoginFragment(), null)
        transaction.f()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
