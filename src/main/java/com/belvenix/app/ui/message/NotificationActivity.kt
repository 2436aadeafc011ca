/*
 * Hosts a single NotificationFragment whose type comes from a deep-link path or the type intent
 * extra, defaulting to 2. On back, when the fragment has loaded data and its type is not 2, it
 * returns that type to the caller with result code 2020.
 */
package com.belvenix.app.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

/**
 * This Sensors Analytics SDK annotation excludes the activity from the SDK's automatic screen-view
 * tracking.
 */
@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity: BaseActivity() {
    /**
     * Lazy, so it is first read inside the fragment commit, after onCreate may already have
     * overwritten the extra from the deep link.
     */
    private val type by lazy {
        intent?.getIntExtra("type", 2) ?: 2
    }

    override fun onBackPressed() {
        // The tag must match the one used in the commit in onCreate.
        val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (fragment != null && fragment is NotificationFragment) {
            if (fragment.hasLoadedData && fragment.getType() != 2) {
                fragment.requireActivity().setResult(2020, Intent().putExtra("type", fragment.getType()))
            }
            // The activity finishes only when the tagged fragment is found; otherwise back does
            // nothing.
            fragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val uri = intent.data
        uri?.let {
            val pattern = "/notification/([^/]+)".toRegex().toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            // A deep link such as /notification/comment sets this screen's own type (3 here), which
            // the fragment below reads; unknown segments map to 2.
            if (matcher.find()) {
                val type = when (matcher.group(1)) {
                    "system" -> 1
                    "comment" -> 3
                    "follow" -> 4
                    "writer" -> 5
                    else -> 2
                }
                intent.putExtra("type", type)
            }
        }

        supportFragmentManager.commit {
            replace(android.R.id.content,
                NotificationFragment().apply {
                    arguments = bundleOf("type" to this@NotificationActivity.type)
                },
                "NotificationFragment")
        }
    }
}
