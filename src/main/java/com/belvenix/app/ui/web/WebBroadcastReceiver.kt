/*
 * Receives broadcasts for an ExternalWebFragment, choosing its behaviour by the action fixed at
 * construction: 0 loads mUrl again, 1 answers a pending JavaScript handler, and any other value
 * reloads the web view.
 */
package com.belvenix.app.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class WebBroadcastReceiver(val fragment: ExternalWebFragment, val action: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (action) {
            0 -> fragment.loadUrl(fragment.mUrl)
            1 -> {
                val sku = intent?.getStringExtra("sku")
                if (sku != null) {
                    val handler = fragment.jsHandlers[sku]
                    if (handler != null) {
                        fragment.mDelegate.sendCallback(handler, JSONObject(mapOf("sku" to sku)))
                        // The handler is removed once its callback is sent, so each registered sku
                        // is answered at most once.
                        fragment.jsHandlers.remove(sku)
                    }
                }
            }
            else -> {
                // A broadcast whose sender extra equals this fragment's hashCode is skipped, so a
                // fragment ignores its own reload signal; a missing extra reads as 0.
                if (intent != null && intent.getIntExtra("sender", 0) != fragment.hashCode()) {
                    fragment.binding!!.webView.reload()
                }
            }
        }
    }
}
