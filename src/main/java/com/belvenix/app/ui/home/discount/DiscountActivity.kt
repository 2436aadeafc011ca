/*
 * Hosts DiscountFragment and passes it a discount id taken from the intent.
 */
package com.belvenix.app.ui.home.discount

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class DiscountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        data?.let {
            // A deep-link path such as /discount/zone/42 yields group 42, which replaces the
            // discount_id extra. Without a match, the extra stays as it was.
            val pattern = Regex("/discount/zone/(\\d+)").toPattern()
            val matcher = pattern.matcher(it.path.orEmpty())
            if (matcher.find()) {
                intent.putExtra("discount_id", matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0))
            }
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it. The id defaults to 0 when absent.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val discountId = intent.getIntExtra("discount_id", 0)
            add(android.R.id.content, DiscountFragment().apply {
                arguments = Bundle().apply {
                    putInt("discount_id", discountId)
                }
            }, null)
        }
    }
}
