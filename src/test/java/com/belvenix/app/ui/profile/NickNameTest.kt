/*
 * Signs a reader in, taps the nickname row of ProfileActivity and builds NickNameActivity from the
 * intent it starts. Three saves follow on one screen. Spaces only must give the input-hint toast,
 * and 21 characters must give the message the API returns while the screen stays open. A name with
 * spaces around it must close the screen and be stored trimmed.
 */
package com.belvenix.app.ui.profile

import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.profile.nickname.NickNameActivity
import com.belvenix.app.ui.profile.nickname.NickNameFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The nickname row of the profile opens the nickname screen; a blank name is refused on the screen,
 * one the stand-in refuses shows its message, and a good one is the user's nickname at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NickNameTest {
    @Test
    fun theSavedNicknameIsTheUsersAtTheStandInBlankAndTooLongAreRefused() {
        signInByMail("reader-nick@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            .binding.userNickNameGroup.let(::tap)
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(NickNameActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(NickNameActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<NickNameFragment>().single()

        screen.binding.nickName.setText("   ")
        tap(screen.binding.save)
        // Read at once with no wait, so the blank name is refused on the screen before any
        // request.
        assertEquals(activity.getString(R.string.nickname_input_hint), ShadowToast.getTextOfLatestToast())
        screen.binding.nickName.setText("x".repeat(21))
        tap(screen.binding.save)
        // The longest accepted name is 20 characters, so 21 is one too many; the message arrives
        // later and is waited for.
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Nickname must have 1 to 20 characters" } }
        assertFalse(activity.isFinishing)

        screen.binding.nickName.setText(" Lantern Fan ")
        tap(screen.binding.save)
        waitFor { activity.isFinishing.takeIf { it } }
        // " Lantern Fan " is stored as "Lantern Fan": the leading and trailing spaces are removed.
        assertEquals("Lantern Fan", Injection.store.networkStore.api.getUserInfo().blockingGet().nick)
    }
}
