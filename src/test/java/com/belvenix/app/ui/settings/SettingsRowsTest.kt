/*
 * Walks one signed-in settings screen through its rows in order. The terms and privacy taps are
 * checked through the url extra of each started intent. The update check is checked through an
 * AppUpdateDialog added to the child fragment manager. Account deletion is checked through a
 * DeleteAccount confirm dialog and a toast. Each intent is read right after its tap, so the order
 * of steps matters.
 */
package com.belvenix.app.ui.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.dialog.AppUpdateDialog
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen's other rows: terms and privacy open their web pages, check update offers the newer version
 * that the stand-in names (its "later" closes the offer, no update started), and delete account asks first, then tells
 * how the account is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    @Test
    fun eachRowDoesItsJob() {
        signInByMail("reader-settings-rows@example.com")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        tap(settings.binding.aboutTerms)
        // nextStartedActivity takes the oldest unread started intent, so each row's intent must be
        // read before the next row is tapped.
        assertEquals("https://h5.readerapp.example/v1/h5/common/termsService.html", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        tap(settings.binding.aboutPrivacy)
        assertEquals("https://h5.readerapp.example/v1/h5/common/privacyAgreement.html", shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        tap(settings.binding.settingsCheckUpdate)
        val offer = waitFor { settings.childFragmentManager.fragments.firstOrNull { it is AppUpdateDialog } as AppUpdateDialog? } // the stand-in's version is newer
        var updateStarted = false
        // Keeps the dialog's own positive action and wraps it to set a flag, so the test can check
        // that pressing negative never runs it.
        val update = offer.onPositive
        offer.onPositive = { updateStarted = true; update() }
        tap(offer.requireView().findViewById<View>(R.id.negative)!!) // later
        // Waits until no DialogFragment remains among the child fragments, which means the offer
        // has been dismissed.
        waitFor { settings.childFragmentManager.fragments.none { it is DialogFragment }.takeIf { it } }
        assertFalse(updateStarted)

        tap(settings.binding.deleteAccount)
        // The delete confirm dialog is found by its DeleteAccount tag once its view exists.
        val dialog = waitFor { settings.childFragmentManager.findFragmentByTag("DeleteAccount")?.view }
        tap(dialog.findViewById<View>(R.id.positive)!!)
        // Confirming shows a toast whose text is the settings_delete_dialog_toast string.
        assertEquals(activity.getString(R.string.settings_delete_dialog_toast), ShadowToast.getTextOfLatestToast())
    }
}
