package com.belvenix.app.ui.reader.end

import android.content.Intent
import android.view.View
import apistandin.tap
import apistandin.waitFor
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The book's end page, as the reader opens it past the last chapter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EndPageTest {
    @Test
    fun theShareButtonSharesTheBook() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EndActivity::class.java).putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        // the end page's actions row: send a gift, vote, share
        tap(waitFor { activity.findViewById<View>(R.id.end_book_share)?.takeIf { it.isShown && it.width > 0 } })
        // StandInData: the stand-in's share info for the book is shared as text
        val shared = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertEquals("The Lantern Keeper", shared.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
    }
}
