/*
 * The app is started from SplashActivity under Robolectric, and the tests follow where the privacy
 * agreement dialog leads. Agreeing launches MainActivity and finishes the splash. The recorded
 * intent then builds the main screen, which is waited on until its MainFragment and a book title
 * show. Refusing finishes the splash without launching anything. The main looper is idled after
 * building the splash so posted work, such as showing the dialog, runs before it is read.
 */
package com.belvenix.app

import android.os.Looper
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.main.MainFragment
import com.belvenix.app.ui.splash.PrivacyAgreementDialog
import com.belvenix.app.ui.splash.SplashActivity
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // Robolectric creates the application from the manifest, so its class must be
        // BelveNixApplication.
        assertTrue(RuntimeEnvironment.getApplication() is BelveNixApplication)
    }

    @Test
    fun firstOpenAsksForTheAgreementThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that the dialog was added exactly once.
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>().single()
        println("splash shows: " + shown(dialog.requireDialog().window!!.decorView))
        // Both the agree and disagree labels must be among the dialog's shown texts.
        assertTrue(shown(dialog.requireDialog().window!!.decorView).containsAll(listOf(splash.getString(R.string.privacy_agree), splash.getString(R.string.privacy_disagree))))
        tap(dialog.mBinding.privacyAgree)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // The recorded intent builds the main screen, so it receives the same extras the splash
        // sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val home = waitFor { main.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        val texts = waitFor { shown(main.window.decorView).takeIf { "The Lantern Keeper" in it } }
        // This line only prints the opening tab and the shown texts; nothing about them is
        // asserted.
        println("main screen opens on tab " + home.tabNames[home.binding.navigation.getSelectedIndex()] + ", showing: " + texts)
    }

    @Test
    fun refusingTheAgreementClosesTheApp() {
        Injection.store.cacheStore.putBoolean("is_first_open", true) // a first open, whichever test ran before
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>().single().mBinding.privacyDisagree)
        assertTrue(splash.isFinishing)
        // null means no activity was started at all.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
