/*
 * Opens the "more" screen by adding a HomeMoreFragment. It passes the fragment a "tj_id" taken
 * from a deep-link path when one matches, and otherwise from the launching intent's extra.
 */
package com.belvenix.app.ui.home.more

import android.os.Bundle

import androidx.fragment.app.commit

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class HomeMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.data != null) {
            // For a path such as "/home/more/42", group 1 is "42", which replaces any existing
            // extra.
            val pattern = Regex("/more/(\\d+)")
            val p = pattern.toPattern().matcher(intent.data?.path ?: "")
            if (p.find()) {
                intent.putExtra("tj_id", p.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }
        supportFragmentManager.commit {
            val fragment = HomeMoreFragment()
            fragment.arguments = Bundle().apply {
                // If no id was found, the fragment receives an empty string instead of null.
                putString("tj_id", intent.getStringExtra("tj_id") ?: "")
            }
            add(android.R.id.content, fragment)
        }
    }
}
