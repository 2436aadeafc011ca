/*
 * Signs a new reader in, opens ProfileActivity and waits until its nickname view reads
 * "reader-profile", the part of the address before the @.
 */
package com.belvenix.app.ui.profile

import apistandin.signInByMail
import apistandin.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile page shows the signed-in user's nickname (the mail's name part for a new user), however fast the stored user is read. */
@RunWith(RobolectricTestRunner::class)
class ProfileNickTest {
    @Test
    fun theProfileShowsTheSignedInNickname() {
        signInByMail("reader-profile@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // The wait ends only on the exact nickname, so an empty or older text still showing does
        // not pass.
        waitFor { page.binding.nickName.text.toString().takeIf { it == "reader-profile" } }
    }
}
