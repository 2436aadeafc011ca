package group.deny.ad.admob

import android.app.Activity
import android.content.Context
import android.support.v4.media.session.KeyValueStore
import android.text.format.DateUtils
import android.view.View
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.unhandledErrors
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.rewards.RewardsFragment
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import dmw.mangacat.app.R
import group.deny.ad.manager.AdmobManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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

    @Test
    @Config(shadows = [HeldRewardedLoads::class])
    fun aCheckInAdThatLoadsWhileTheTapWaitsIsShown() {
        signInByMail("reader-check-in-ad-loads@example.com")
        // no ad has loaded yet: the tap waits for the one being loaded
        val activity = tapTheCheckInAdButton()
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        waitFor { rewards.mDialog.takeIf { it.isShowing } }
        // the network fills the load the tap waits on: the loaded ad is shown
        val ad = WatchedAd()
        waitFor { HeldRewardedLoads.loads.toList().takeIf { it.isNotEmpty() } }.forEach { it.onAdLoaded(ad) }
        assertSame(activity, ad.shownOn)
    }

    /** Checks in on the rewards page and taps the success dialog's ad button: the app's no-fill answer shows. */
    private fun tapTheCheckInAd() {
        val activity = tapTheCheckInAdButton()
        // the network's no fill ends the wait for the ad with the app's answer
        val failed = activity.getString(com.tapjoy.sdk.R.string.failed_to_load)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
    }

    /** Checks in on the rewards page and taps the success dialog's ad button (a reward of 10); gives the page. */
    private fun tapTheCheckInAdButton(): RewardsActivity {
        waitFor { AdmobManager.adManager.adConfigMap["check_in"] }
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        waitFor { rewards.binding.recyclerView.findViewById<View>(R.id.check_in_btn_parent) }.performClick()
        val dialog = waitFor {
            activity.supportFragmentManager.findFragmentByTag("CheckInSuccessDialog") as CheckInSuccessDialog?
        }
        assertEquals(10, dialog.adReward)
        waitFor { dialog.dialog?.takeIf { it.isShowing } }
        dialog.mBinding.btnAction.performClick()
        return activity
    }
}

/** The ad network holding each rewarded ad load until the test fills it. */
@Implements(RewardedAd::class)
class HeldRewardedLoads {
    companion object {
        val loads = mutableListOf<RewardedAdLoadCallback>()

        @JvmStatic
        @Implementation
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            loads += callback
        }
    }
}

/** A rewarded ad that notes the screen it is shown on. */
private class WatchedAd : RewardedAd() {
    var shownOn: Activity? = null
    private var callback: FullScreenContentCallback? = null

    override fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) = Unit

    override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    override fun getFullScreenContentCallback(): FullScreenContentCallback? = callback

    override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        shownOn = activity
    }
}
