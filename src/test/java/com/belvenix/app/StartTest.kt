package com.belvenix.app

import android.os.Looper
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.splash.PrivacyAgreementDialog
import com.belvenix.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationStartsAsTheManifestDeclares() {
        assertTrue(RuntimeEnvironment.getApplication() is BelveNixApplication)
    }

    @Test
    fun firstOpenAsksForTheAgreementThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>().single()
        dialog.mBinding.privacyAgree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
