/*
 * Follows a channel deep link end to end. DeepLinkHandler resolves the URI from a bare Activity,
 * the intent it starts is taken from that activity's shadow and used to build
 * ChannelRecommendActivity, and the new window must draw the channel's name and one of its books.
 */
package com.belvenix.app.ui.home.channel

import android.app.Activity
import android.net.Uri
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.discover.assertShows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A channel link opens ChannelRecommendActivity, which shows the channel's name and its books from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelRecommendTest {
    @Test
    fun channelLinkShowsTheChannelsBooks() {
        // A bare Activity serves only as the context that handleUri starts from.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/channel/3"))
        val activity = Robolectric.buildActivity(ChannelRecommendActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertShows(activity.window.decorView, "Channel 3", "The Lantern Keeper")
    }
}
