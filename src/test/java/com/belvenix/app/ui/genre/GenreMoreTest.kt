package com.belvenix.app.ui.genre

import android.app.Activity
import apistandin.waitFor
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import apistandin.shown
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A genre's book list, opened as GenreMoreActivity.start opens it, lists the stand-in's books of that genre. */
@RunWith(RobolectricTestRunner::class)
class GenreMoreTest {
    @Test
    fun genreListsItsBooks() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GenreMoreActivity.start(from, "Fantasy", "1")
        val activity = Robolectric.buildActivity(GenreMoreActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor { shown(activity.window.decorView).takeIf { "The Lantern Keeper" in it } }
    }
}
