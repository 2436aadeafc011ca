/*
 * Helpers first: waitUntilConsumed polls the page's Google Play billing client until it holds no
 * purchase, and tapProduct taps the clickable row around a shown label. The first test puts a
 * purchase on the account and expects the page, once opened, to raise the user's coins by 100 and
 * consume it. The second taps a product with nothing bought and expects the purchase error dialog.
 * The third completes one purchase, then buys a second by tapping, and checks that the coins rose
 * by both amounts exactly once.
 */
package com.belvenix.app.ui.payment

import android.view.View
import android.widget.TextView
import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import group.deny.platform_google.payment.GooglePlayPayment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A bought Google Play purchase on the account (set by the test on the billing stand-in) is completed by the
 * payment page: reported to the API stand-in, which adds its coins to the user, then consumed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPurchaseTest {
    /** The payment page's Google Play client holds no purchase any more. */
    private fun waitUntilConsumed(page: PaymentFragment) {
        // The page keeps its payment clients in a map, and the "googleplay" entry is cast to reach
        // its billingClient.
        val client = (page.paymentClients["googleplay"] as GooglePlayPayment).billingClient
        waitFor {
            var held: List<Purchase>? = null
            // Each try starts a new query, and the callback fills held when it runs.
            client.queryPurchasesAsync("inapp") { _, purchases -> held = purchases }
            // Null until the callback has run and the list is empty, so a pending query and a
            // non-empty list both keep the wait going.
            held?.takeIf { it.isEmpty() }
        }
    }

    /** Taps the product row that shows [text]. */
    private fun tapProduct(root: View, text: String) {
        // Depth-first search for a shown TextView whose text equals text exactly; non-group views
        // end the search down that branch.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = waitFor { find(root) }
        // Climbs from the label to the nearest ancestor with a click listener, taken as the
        // product row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
    }

    @Test
    fun aBoughtPurchaseIsReportedToTheServerAndConsumed() {
        signInByMail("reader-purchase@example.com")
        val api = Injection.store.networkStore.api
        // Coins before the purchase, the base for the expected total.
        val coins = api.getUserInfo().blockingGet().coin
        // nanoTime makes the purchase token differ from one run to the next.
        b_2.setTestPurchase("coins_100", "test-token-${System.nanoTime()}")

        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // For example, a user starting with 20 coins ends the wait at 120.
        waitFor { api.getUserInfo().blockingGet().coin.takeIf { it == coins + 100 } }
        // Consumed only after crediting, so the purchase cannot be completed a second time.
        waitUntilConsumed(activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single())
    }

    @Test
    fun aProductTappedWithNothingPaidGetsTheBillingClientsFailure() {
        signInByMail("reader-unpaid@example.com")
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // No test purchase is set here, unlike the other two tests.
        tapProduct(activity.window.decorView, "550 Coins")
        // the order goes to the Google Play client, which cannot buy: the page shows its purchase failure
        val title = RuntimeEnvironment.getApplication().getString(R.string.dialog_title_error_purchase)
        // shown lists the texts under the dialog's decor view, and the wait ends when the error
        // title is among them.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && shown(it.window!!.decorView).contains(title) } }
    }

    @Test
    fun aProductTappedAndPaidAddsItsCoinsOnce() {
        signInByMail("reader-buyer@example.com")
        val api = Injection.store.networkStore.api
        val coins = api.getUserInfo().blockingGet().coin
        // a purchase on the account connects the billing client; the page completes it as it opens
        b_2.setTestPurchase("coins_100", "test-token-${System.nanoTime()}")
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        // The first purchase is fully consumed before the second is set, so the two never overlap.
        waitUntilConsumed(page)

        b_2.setTestPurchase("coins_550", "test-token-${System.nanoTime()}")
        // the tapped product's order goes to the Google Play client, which buys it; its 500 coins are added once
        tapProduct(activity.window.decorView, "550 Coins")
        waitUntilConsumed(page)
        // Starting from 20 coins, 20 + 100 + 500 = 620 is expected; crediting the second purchase
        // twice would give 1120.
        assertEquals(coins + 100 + 500, api.getUserInfo().blockingGet().coin)
    }
}
