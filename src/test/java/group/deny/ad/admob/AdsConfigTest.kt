/*
 * The first test waits until the configs fetched at start are stored with a nonzero update time,
 * and checks the check_in config's id. It then signs in and runs the check-in ad flow. That flow
 * opens the rewards page, checks in, and presses the success dialog's ad button until the
 * failed-to-load toast appears. The second test moves the user's stored update time back a day
 * before the flow and requires that no error went unhandled. Each wait's block yields null until
 * its condition holds.
 */
package group.deny.ad.admob

import android.support.v4.media.session.KeyValueStore
import android.text.format.DateUtils
import android.view.View
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.unhandledErrors
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.rewards.RewardsFragment
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import dmw.mangacat.app.R
import group.deny.ad.manager.AdmobManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The ad configs the app fetches at start: they are stored for the user and give the check-in its rewarded
 * ad, which the ad network (its stand-in never fills) fails to load.
 */
@RunWith(RobolectricTestRunner::class)
class AdsConfigTest {
    @Test
    fun theCheckInAdOfTheFetchedConfigAsksItsNetwork() {
        // the start's fetch stores the user's configs with the time they came; the API stand-in's configs hold a
        // rewarded ad on the check-in, worth 10 vouchers
        waitFor { AdmobManager.adsRepository.lastUpdateTime().takeIf { it > 0 } }
        val stored = waitFor {
            // singleOrNull is null both before any check_in config is stored and if more than one
            // is.
            AdmobManager.adsRepository.observeAdConfigs().blockingFirst().singleOrNull { it.page == "check_in" }
        }
        assertEquals("stand-in-check-in", stored.id)

        signInByMail("reader-check-in-ad@example.com")
        tapTheCheckInAd()
    }

    @Test
    fun anAdSlotOfConfigsNotUpdatedTodayTellsTheAdsAndAsksItsNetwork() {
        signInByMail("reader-old-ad-config@example.com")
        val repository = AdmobManager.adsRepository
        waitFor { repository.lastUpdateTime().takeIf { it > 0 } }
        // the user's configs were last updated yesterday: the slot's delegate calls AdmobManager.notifyAdsUpdated
        KeyValueStore.get().putLong(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS, "ads_config_update_time:" + repository.store.userId())
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            tapTheCheckInAd()
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** Checks in on the rewards page and taps the success dialog's ad button: the app's no-fill answer shows. */
    private fun tapTheCheckInAd() {
        // Waits until the manager holds a check_in config, so the rewards page is built with it in
        // place.
        waitFor { AdmobManager.adManager.adConfigMap["check_in"] }
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        // single fails the test unless the activity hosts exactly one RewardsFragment.
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        // The button lives in a recycler view item, so it is looked up until that item is bound.
        waitFor { rewards.binding.recyclerView.findViewById<View>(R.id.check_in_btn_parent) }.performClick()
        val dialog = waitFor {
            activity.supportFragmentManager.findFragmentByTag("CheckInSuccessDialog") as CheckInSuccessDialog?
        }
        assertEquals(10, dialog.adReward)
        // The ad button is pressed only once the dialog is showing.
        waitFor { dialog.dialog?.takeIf { it.isShowing } }
        dialog.mBinding.btnAction.performClick()
        // the network's no fill ends the wait for the ad with the app's answer
        val failed = activity.getString(com.tapjoy.sdk.R.string.failed_to_load)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
    }
}
