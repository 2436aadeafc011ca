/*
 * Opens the top-fans and gift-wall screens for book 101 and waits until each shows the
 * there_is_nothing text. A third case opens top fans for id 999 and requires the common error
 * text, with no OnErrorNotImplementedException escaping.
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.app.Activity
import android.content.Intent
import apistandin.shown
import apistandin.waitFor
import apistandin.unhandledErrors
import com.belvenix.app.ui.gift.giftwall.GiftWallActivity
import dmw.mangacat.app.R
import io.reactivex.exceptions.OnErrorNotImplementedException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Book 101's top fans and gift wall, as the detail page and the gift dialog open them: no purchase is confirmed, so both are empty. */
@RunWith(RobolectricTestRunner::class)
class TopFansTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own launcher activity,
     * whose started intents shadowOf can read.
     */
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun topFansShowsNoFans() {
        val intent = Intent(screen, TopFansActivity::class.java).putExtra("book_id", "101")
        val fans = Robolectric.buildActivity(TopFansActivity::class.java, intent).setup().get()
        waitFor { shown(fans.window.decorView).takeIf { fans.getString(R.string.there_is_nothing) in it } }
    }

    @Test
    fun aBookTheServerLacksShowsTheErrorPage() {
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            val intent = Intent(screen, TopFansActivity::class.java).putExtra("book_id", "999")
            val fans = Robolectric.buildActivity(TopFansActivity::class.java, intent).setup().get()
            waitFor { shown(fans.window.decorView).takeIf { fans.getString(R.string.error_hint_text_common) in it } }
        }
        // Only OnErrorNotImplementedException is checked, which is what RxJava raises when an
        // error reaches a subscriber with no error handler.
        assertEquals(emptyList<Throwable>(), errors.filterIsInstance<OnErrorNotImplementedException>())
    }

    @Test
    fun theGiftWallShowsNoGifts() {
        GiftWallActivity.start(screen, "101")
        // start() only issues the intent through the launcher, so the wall is built from that
        // recorded intent with the extras it set.
        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitFor { shown(wall.window.decorView).takeIf { wall.getString(R.string.there_is_nothing) in it } }
    }
}
