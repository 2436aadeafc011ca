/*
 * Opens PayActivity without signing anyone in and checks, through assertShows, that its window
 * shows the three coin product labels.
 */
package com.belvenix.app.ui.payment

import com.belvenix.app.ui.discover.assertShows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The payment page lists the coin products of the stand-in's pay list (its channel and charge list). */
@RunWith(RobolectricTestRunner::class)
class PaymentListTest {
    @Test
    fun thePaymentPageListsTheProducts() {
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertShows(activity.window.decorView, "100 Coins", "550 Coins", "1200 Coins")
    }
}
