/*
 * Hosts a FeedBackDetailFragment as the whole screen content and passes it the feedback id from
 * the launching intent. startFeedBackDetailActivity builds that intent, and onCreate copies its
 * "feed_id" extra into the fragment's arguments.
 */
package com.belvenix.app.ui.feedback.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                FeedBackDetailFragment().apply {
                    arguments = Bundle().apply {
                        // A missing extra becomes DEFAULT_FEED_ID (0). The companion writes the
                        // same "feed_id" key, so both places must keep it in sync.
                        putInt("feed_id", intent.getIntExtra("feed_id", DEFAULT_FEED_ID))
                    }
                }
            )
        }
    }

    companion object {
        const val DEFAULT_FEED_ID = 0

        /** Opens the conversation of the feedback [feedId]. */
        @JvmStatic
        fun startFeedBackDetailActivity(context: Context, feedId: Int) {
            context.startActivity(Intent(context, FeedBackDetailActivity::class.java).putExtra("feed_id", feedId))
        }
    }
}
