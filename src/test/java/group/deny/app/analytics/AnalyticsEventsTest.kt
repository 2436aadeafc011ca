/*
 * trackedEvents adds a listener to the SensorsData API and collects the JSON of every tracked
 * event into a CopyOnWriteArrayList. Tests can search that list while the listener keeps adding to
 * it. The listener stays registered, so a list only sees events tracked after the call that made
 * it. The test opens PayActivity with a source_page extra and waits for a view_purchase event
 * whose properties carry the same value.
 */
package group.deny.app.analytics

import android.content.Intent
import apistandin.waitFor
import com.belvenix.app.ui.payment.PayActivity
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The events SensorsData (the analytics object's tracker) takes in, as its event listeners see them. */
fun trackedEvents(): List<JSONObject> = CopyOnWriteArrayList<JSONObject>().also { events ->
    SensorsAnalytics.sensorsApi!!.addEventListener(object : SAEventListener {
        override fun trackEvent(event: JSONObject) {
            events.add(event)
        }

        // Only tracked events are collected; the identity callbacks do nothing.
        override fun login() {}
        override fun logout() {}
        override fun identify() {}
        override fun resetAnonymousId() {}
    })
}

/** Opening the payment page records its view event (view_purchase) with the page it was opened from. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    @Test
    fun openingThePaymentPageRecordsItsViewEvent() {
        // The listener is added before the activity starts, so an event tracked during setup is
        // not missed.
        val events = trackedEvents()
        Robolectric.buildActivity(PayActivity::class.java, Intent().putExtra("source_page", "mine")).setup()
        // The block is null until an event named view_purchase has been collected.
        val viewed = waitFor { events.find { it.optString("event") == "view_purchase" } }
        assertEquals("mine", viewed.getJSONObject("properties").getString("source_page"))
    }
}
