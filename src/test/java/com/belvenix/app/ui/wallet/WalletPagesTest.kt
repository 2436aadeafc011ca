/*
 * Two wallet tests. The first taps one wallet screen's top-up, history and help controls, checking
 * the activity each starts and the popup the help icon shows with the balance-tip string. The
 * second registers a purchase and opens the pay page, which completes it. It waits for the
 * server's coin count to rise by 500, then opens the payment log and the vouchers page from a
 * fresh wallet's started intents. It checks that each page shows the purchase, and that the
 * vouchers page lists its top-up row exactly once.
 */
package com.belvenix.app.ui.wallet

import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.android.billingclient.api.b_2
import com.belvenix.app.ui.payment.PayActivity
import com.belvenix.app.ui.payment.log.PaymentLogActivity
import com.belvenix.app.ui.payment.premium.PremiumActivity
import com.belvenix.app.ui.payment.premium.PremiumListFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's top-up button opens the pay page, its top-up history row the payment log, and its help icon the
 * balance tip (the vouchers and unlocked rows: PremiumListTest, SubscribeRecordTest); a paid purchase shows in the
 * top-up history and its bonus vouchers on the vouchers page.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    @Test
    fun theWalletsButtonsOpenTheirPages() {
        signInByMail("reader-wallet-pages@example.com")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val binding = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding
        tap(binding.btnTopUp)
        // Each tap's intent is read before the next tap, because nextStartedActivity returns the
        // oldest unread one.
        assertEquals(PayActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component?.className)
        tap(binding.llTopupHistory)
        assertEquals(PaymentLogActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component?.className)
        tap(binding.ivWalletHelp)
        // latestPopupWindow is the last PopupWindow shown in the application, here the balance
        // tip.
        val tip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tip.isShowing && wallet.getString(R.string.wallet_balance_tips) in shown(tip.contentView))
    }

    @Test
    fun aPaidPurchaseShowsInTheTopUpHistoryAndItsVouchersOnTheVouchersPage() {
        signInByMail("reader-topup-history@example.com")
        val api = Injection.store.networkStore.api
        // Coins are read before the purchase so the rise can be checked as a difference.
        val coins = api.getUserInfo().blockingGet().coin
        // a Google Play purchase on the account: the pay page completes it as it opens, and the stand-in records it
        b_2.setTestPurchase("coins_550", "test-token-${System.nanoTime()}")
        // The pay activity is built but not kept; only its effect on the server is waited for. The
        // nanoTime in the token above keeps each run's purchase distinct.
        Robolectric.buildActivity(PayActivity::class.java).setup()
        // Waits until coin equals the earlier value plus 500.
        waitFor { api.getUserInfo().blockingGet().coin.takeIf { it == coins + 500 } }

        // A fresh wallet is opened after the purchase, so its rows lead to pages that load the new
        // records.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val binding = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding
        tap(binding.llTopupHistory)
        // The history page is built from the intent the row tap started.
        val log = Robolectric.buildActivity(PaymentLogActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        waitFor { shown(log.binding.recordList).takeIf { "550 Coins" in it } }
        // its 50 bonus vouchers, listed once
        tap(binding.llVouchersHistory)
        val vouchers = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        // binding on PremiumListFragment is nullable, hence the !!.
        val list = vouchers.supportFragmentManager.fragments.filterIsInstance<PremiumListFragment>().single().binding!!.list
        waitFor { shown(list).takeIf { "Top-up: 550 Coins" in it } }
        // Filtering the shown lines on "Top-up" and comparing to a one-item list checks that the
        // bonus row appears exactly once, not doubled.
        assertEquals(listOf("Top-up: 550 Coins"), shown(list).filter { "Top-up" in it })
    }
}
