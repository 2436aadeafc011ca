/*
 * Signs out any signed-in user and opens EndActivity for book 101. It waits for the next book's
 * title and chapter, then taps share, vote and read now in turn, checking the intent each tap
 * starts on the application shadow. The share must be a chooser titled with the ended book, the
 * guest's vote must start LoginActivity, and reading on must start ReaderActivity at book 104,
 * chapter 104002.
 */
package com.belvenix.app.ui.reader.end

import android.content.Intent
import android.view.View
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.reader.ReaderActivity
import com.elritix.data.AuthDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.schedulers.Schedulers
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The book's end page, as the reader opens it on a tap past the last chapter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EndPageTest {
    @Test
    fun theEndPageSharesTheBookAsksAGuestToSignInToVoteAndReadsOnInTheNextOne() {
        val app = RuntimeEnvironment.getApplication()
        // a guest: the user an earlier test signed in signs out first
        AuthDataRepository(Injection.store).logout().subscribeOn(Schedulers.io()).blockingAwait()
        val intent = Intent(app, EndActivity::class.java).putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        // StandInData: after the fantasy book 101 its section's most read other book, with its first chapter
        waitFor { shown(activity.window.decorView).takeIf { "Orbit of Small Things" in it && "Chapter 1: Arrival" in it } }
        tap(activity.findViewById<View>(R.id.end_book_share)!!)
        // The application shadow records starts from every activity, so the chooser started by the
        // end page shows up here.
        val shared = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        // The chooser title is the ended book's, not the next one shown on the page.
        assertEquals("The Lantern Keeper", shared.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        // a guest's vote asks for a sign-in first
        tap(activity.findViewById<View>(R.id.end_book_vote)!!)
        // Compared by name as a string, without importing LoginActivity.
        assertEquals("com.belvenix.app.ui.login.LoginActivity", waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
        // reading on opens the next book at the chapter after the one the page shows
        tap(activity.findViewById<View>(R.id.read_now)!!)
        val read = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ReaderActivity::class.java.name, read.component!!.className)
        assertEquals(104, read.getIntExtra("book_id", 0))
        // The chapter id must be the one after the chapter the page displayed.
        assertEquals(104002, read.getIntExtra("chapter_id", 0))
    }
}
