/*
 * Both tests sign a fresh reader in and open main tab 3 through openMainTab. The first checks that
 * the nickname is shown. The second finds MineFragment from a view in the tab and empties the
 * queue of started activities. It then taps each row and checks the activity it starts next, and
 * checks the dialogs that the language, rating and share rows add.
 */
package com.belvenix.app.ui.mine

import android.view.View
import androidx.fragment.app.FragmentManager
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.activitycenter.ActivityCenterActivity
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.help.FeedBackActivity
import com.belvenix.app.ui.message.NotificationActivity
import com.belvenix.app.ui.payment.PayActivity
import com.belvenix.app.ui.payment.log.PaymentLogActivity
import com.belvenix.app.ui.payment.premium.PremiumActivity
import com.belvenix.app.ui.profile.ProfileActivity
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.settings.SettingsActivity
import com.belvenix.app.ui.wallet.WalletActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user tab shows the signed-in user's nickname as the stand-in gave it (the mail's name part for a new user); its rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Test
    fun userTabShowsTheSignedInNickname() {
        signInByMail("reader-mine@example.com")
        // For a new account the nickname is the part of the address before the @, here
        // "reader-mine".
        assertShows(openMainTab(3), "reader-mine")
    }

    @Test
    fun userTabRowsOpenTheirScreens() {
        signInByMail("reader-mine-rows@example.com")
        // findFragment walks up from the setting view to the fragment whose view holds it.
        val fragment = FragmentManager.findFragment<MineFragment>(openMainTab(3).findViewById<View>(R.id.setting)!!)
        val mine = fragment.binding
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every intent already queued: generateSequence stops at the first null and count()
        // forces it to run. Later reads then see only the starts the taps cause.
        generateSequence { started.nextStartedActivity }.count()
        // Each row is paired with the activity its tap must start, checked in this order.
        listOf(mine.headerView.clSignIn to ProfileActivity::class.java, mine.clickCoin to PaymentLogActivity::class.java,
            mine.clickGems to PremiumActivity::class.java, mine.recharge to PayActivity::class.java,
            mine.balanceDetail to WalletActivity::class.java, mine.earnRewards to RewardsActivity::class.java,
            mine.message to NotificationActivity::class.java, mine.activity to ActivityCenterActivity::class.java,
            mine.helpCenter to FeedBackActivity::class.java, mine.setting to SettingsActivity::class.java
        ).forEach { (row, screen) ->
            tap(row)
            // With the safe calls, a tap that started nothing compares the expected name against
            // null and fails.
            assertEquals(screen.name, started.nextStartedActivity?.component?.className)
        }
        Thread.sleep(300) // a tap on gems or vouchers lets the other through 300 ms later
        tap(mine.clickVoucher)
        // The voucher row opens the same PremiumActivity as the gems row.
        assertEquals(PremiumActivity::class.java.name, started.nextStartedActivity?.component?.className)
        tap(mine.language)
        // The language and share dialogs go to MineFragment's child manager, and the rating dialog
        // to its parent manager; each wait ends once the tag is found.
        waitFor { fragment.childFragmentManager.findFragmentByTag("LanguageSelectDialog") }
        tap(mine.rating)
        waitFor { fragment.parentFragmentManager.findFragmentByTag("RatingDialog") }
        tap(mine.share)
        waitFor { fragment.childFragmentManager.findFragmentByTag("ShareDialogFragment") }
    }
}
