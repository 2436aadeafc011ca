/*
 * Signs in and checks in through the API, then reads the user's balances from the server. It
 * expects the wallet fragment's voucher and coin labels to show exactly those numbers.
 */
package com.belvenix.app.ui.wallet

import apistandin.signInByMail
import apistandin.waitFor
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * After an e-mail sign-in and a check-in the wallet shows the user's balances as the stand-in has them
 * (its refresh on resume re-reads the user, so it does not rest on the view model's first emission).
 */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceTest {
    @Test
    fun theWalletShowsTheSignedInUsersBalances() {
        signInByMail("reader-wallet@example.com")
        val api = Injection.store.networkStore.api
        // Any failure of the check-in is ignored here. The premium > 0 condition below still
        // requires that a check-in has counted at some point.
        runCatching { api.checkIn(0).blockingGet() } // a rerun finds the day's check-in done
        // The user is read after the check-in, so its balances include it.
        val user = api.getUserInfo().blockingGet()

        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val balance = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding
        // Waits for the voucher label to equal user.premium, but accepts it only while premium is
        // above 0, so a zero balance never passes. The coin label is read once the vouchers match.
        waitFor { balance.tvVoucherValue.text.toString().takeIf { it == user.premium.toString() && user.premium > 0 } }
        assertEquals(user.coin.toString(), balance.tvCoinValue.text.toString())
    }
}
