package com.belvenix.app.ui.feedback.detail

import android.os.Bundle
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity only hosts the fragment, forwarding the feed id as its argument.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                FeedBackDetailFragment().apply {
                    arguments = Bundle().apply {
                        // A missing extra yields DEFAULT_FEED_ID, 0, which the fragment receives
                        // unchanged.
                        putInt("feed_id", intent.getIntExtra("feed_id", DEFAULT_FEED_ID))
                    }
                }
            )
        }
    }

    companion object {
        const val DEFAULT_FEED_ID = 0
    }
}
