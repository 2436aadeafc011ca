package com.belvenix.app.ui.wallet

import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import com.belvenix.app.ui.payment.PayActivity
import com.belvenix.app.ui.payment.log.PaymentLogActivity
import dmw.mangacat.app.R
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
 * balance tip (the vouchers and unlocked rows: PremiumListTest, SubscribeRecordTest).
 */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    @Test
    fun theWalletsButtonsOpenTheirPages() {
        signInByMail("reader-wallet-pages@example.com")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val binding = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding
        tap(binding.btnTopUp)
        assertEquals(PayActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component?.className)
        tap(binding.llTopupHistory)
        assertEquals(PaymentLogActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component?.className)
        tap(binding.ivWalletHelp)
        val tip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tip.isShowing && wallet.getString(R.string.wallet_balance_tips) in shown(tip.contentView))
    }
}
