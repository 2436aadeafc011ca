/*
 * Hosts the payment screen by adding a PaymentFragment under the content root. It forwards intent
 * extras and the resolved source page as fragment arguments. The source page comes from the
 * deep-link URI's query when the intent has data, and from an extra otherwise. It logs a
 * "view_pay" event to AppsFlyer and passes activity results on to the fragment, which it finds by
 * its tag.
 */
package com.belvenix.app.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.appsflyer.AppsFlyerLib
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import group.deny.app.analytics.SensorsAnalytics

@SensorsDataIgnoreTrackAppViewScreen
class PayActivity : BaseActivity() {
    /**
     * "other" survives only when a URI is present but lacks source_page. Without a URI, a missing
     * extra becomes an empty string instead.
     */
    private var sourcePage = "other"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data == null) {
            sourcePage = intent.getStringExtra(SOURCE_PAGE) ?: ""
        } else {
            data.getQueryParameter(SOURCE_PAGE)?.let {
                sourcePage = it
            }
        }

        // The fragment reads these keys from its arguments, and the tag given here is the one
        // onActivityResult uses to find it again.
        supportFragmentManager.commit {
            add(
                android.R.id.content, PaymentFragment().apply {
                    arguments = bundleOf(
                        "auto_back" to intent.getBooleanExtra("auto_back", false),
                        "source" to intent.getStringExtra("source"),
                        "source_page" to this@PayActivity.sourcePage,
                        "event_id" to intent.getStringExtra("event_id"),
                        "event_type" to intent.getStringExtra("event_type")
                    )
                }, "PaymentFragment"
            )
        }
        AppsFlyerLib.getInstance().logEvent(
            SensorsAnalytics.mContext, "view_pay", null
        )
    }

    /**
     * Results arrive at the activity, so they are passed on by hand to the fragment that expects
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If no fragment has this tag, the result is dropped silently.
        supportFragmentManager.findFragmentByTag("PaymentFragment")?.onActivityResult(
            requestCode, resultCode, data
        )
    }

    companion object {
        private const val SOURCE_PAGE = "source_page"
    }
}
