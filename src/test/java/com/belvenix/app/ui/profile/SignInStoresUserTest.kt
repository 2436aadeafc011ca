package com.belvenix.app.ui.profile

import apistandin.signInByMail
import apistandin.waitFor
import com.belvenix.app.ui.wallet.WalletActivity
import com.belvenix.app.ui.wallet.WalletFragment
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** After an e-mail sign-in the user is stored: the profile (as the mine page's header opens it) shows the nickname, the wallet the balance. */
@RunWith(RobolectricTestRunner::class)
class SignInStoresUserTest {
    @Test
    fun theProfileShowsTheNicknameAndTheWalletTheBalance() {
        signInByMail("reader-wallet@example.com")
        Injection.store.networkStore.api.checkIn(0).blockingGet()
        val user = Injection.store.networkStore.api.getUserInfo().blockingGet()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitFor { page.binding.loginMethodBg.isShown.takeIf { it } }
        assertEquals(user.nick, page.binding.nickName.text.toString())

        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val balance = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding
        waitFor { balance.tvVoucherValue.text.toString().takeIf { it == user.premium.toString() } }
        assertEquals(user.coin.toString(), balance.tvCoinValue.text.toString())
    }
}
