/*
 * Signs a reader in and checks in for the day, then opens WalletActivity and taps its vouchers
 * row. It builds PremiumActivity from the intent that tap started, and waits for the premium list
 * to show "Daily check-in".
 */
package com.belvenix.app.ui.payment.premium

import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.wallet.WalletActivity
import com.belvenix.app.ui.wallet.WalletFragment
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet's vouchers row opens the premium page, which lists the voucher the day's check-in gave. */
@RunWith(RobolectricTestRunner::class)
class PremiumListTest {
    @Test
    fun thePremiumPageListsTheCheckInVoucher() {
        signInByMail("reader-premium@example.com")
        // blockingGet throws when the API returns an error, and runCatching drops that error.
        runCatching { Injection.store.networkStore.api.checkIn(0).blockingGet() } // a rerun finds the day's check-in done

        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        tap(wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding.llVouchersHistory)
        // The premium page must be the next activity the wallet itself started.
        val page = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val list = page.supportFragmentManager.fragments.filterIsInstance<PremiumListFragment>().single()
        // The list loads after setup, so the wait lasts until its shown texts include the
        // voucher's label.
        waitFor { shown(list.binding!!.list).takeIf { "Daily check-in" in it } }
        assertTrue(shown(list.binding!!.list).contains("Daily check-in"))
    }
}
