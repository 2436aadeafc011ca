/*
 * Opens DiscountActivity the way a discount-zone deep link does, by replaying the intent that
 * DeepLinkHandler started from a bare Activity. One test checks the zone's drawn name and book.
 * The other recreates the activity and checks that its fragment manager then holds exactly one
 * DiscountFragment, not a restored one plus a newly added one.
 */
package com.belvenix.app.ui.home.discount

import android.app.Activity
import android.net.Uri
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.discover.assertShows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A discount-zone link opens DiscountActivity with the stand-in's zone: its name and its book (the one with a paid chapter). */
@RunWith(RobolectricTestRunner::class)
class DiscountTest {
    @Test
    fun zoneLinkShowsTheZone() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/discount/zone/8"))
        val activity = Robolectric.buildActivity(DiscountActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertShows(activity.window.decorView, "Discounts", "The Clockmaker's Alibi")
    }

    @Test
    fun recreatedZoneKeepsOnePage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/discount/zone/8"))
        val controller = Robolectric.buildActivity(DiscountActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        // recreate() destroys the activity and builds a new instance from its saved state, as a
        // configuration change does.
        controller.recreate()
        // After recreate, controller.get() returns the new instance.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DiscountFragment>().size)
    }
}
