package com.belvenix.app.ui.home.tag

import android.app.Activity
import com.belvenix.app.ui.discover.assertShows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tag's book list, opened as TagBookListActivity.start opens it, lists the stand-in's books with that tag. */
@RunWith(RobolectricTestRunner::class)
class TagBookListTest {
    @Test
    fun tagListsItsBooks() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TagBookListActivity.start(from, "lighthouse")
        val activity = Robolectric.buildActivity(TagBookListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertShows(activity.window.decorView, "The Lantern Keeper")
    }
}
