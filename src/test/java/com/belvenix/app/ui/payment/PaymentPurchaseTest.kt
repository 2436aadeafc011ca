package com.belvenix.app.ui.payment

import apistandin.signInByMail
import apistandin.waitFor
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import group.deny.belvenix.injection.Injection
import group.deny.platform_google.payment.GooglePlayPayment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A bought Google Play purchase on the account (set by the test on the billing stand-in) is completed by the
 * payment page: reported to the API stand-in, which adds its coins to the user, then consumed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPurchaseTest {
    @Test
    fun aBoughtPurchaseIsReportedToTheServerAndConsumed() {
        signInByMail("reader-purchase@example.com")
        val api = Injection.store.networkStore.api
        val coins = api.getUserInfo().blockingGet().coin
        b_2.setTestPurchase("coins_100", "test-token-${System.nanoTime()}")

        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        waitFor { api.getUserInfo().blockingGet().coin.takeIf { it == coins + 100 } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        val client = (page.paymentClients["googleplay"] as GooglePlayPayment).billingClient
        waitFor {
            var held: List<Purchase>? = null
            client.queryPurchasesAsync("inapp") { _, purchases -> held = purchases }
            held?.takeIf { it.isEmpty() }
        }
    }
}
