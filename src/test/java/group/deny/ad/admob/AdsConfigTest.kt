package group.deny.ad.admob

import android.view.View
import apistandin.signInByMail
import apistandin.waitFor
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.rewards.RewardsFragment
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import dmw.mangacat.app.R
import elritix.io.component.widget.GestureWebView
import group.deny.ad.manager.AdmobManager
import group.deny.h5.H5ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The ads and H5 configs the app fetches at start: the ad configs are stored for the user and give the
 * check-in its rewarded ad, which the ad network (its stand-in never fills) fails to load; the H5 config's
 * page shows in the reader's web container when its show cycle comes round.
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
        // the network's no fill ends the wait for the ad with the app's answer
        val failed = activity.getString(com.tapjoy.sdk.R.string.failed_to_load)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
    }

    @Test
    fun theReaderShowsTheH5PageWhenItsCycleComesRound() {
        val app = RuntimeEnvironment.getApplication()
        ReaderActivity.start(app, 101, 101001, "catalog")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val reader = activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
        val container = WelvaNoFragment.requireBinding(reader).webContainer
        // the API stand-in's H5 config: one page, shown 2 s after the config arrives
        waitFor { (0 until container.childCount).map { container.getChildAt(it) }.firstOrNull { it is GestureWebView } }
        assertEquals("h5-config-1", H5ConfigManager.configInfo!!.id)
    }
}
