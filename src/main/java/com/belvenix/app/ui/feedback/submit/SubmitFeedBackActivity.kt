/*
 * Hosts the feedback form fragment directly in the window's content area. startFeedBackActivity
 * writes the reply flag, feed id and feed type as intent extras. onCreate copies them into the
 * fragment's arguments under the same keys.
 */
package com.belvenix.app.ui.feedback.submit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another would stack a second copy.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val reply = intent.getBooleanExtra("reply", false)
        val feedId = intent.getIntExtra("feed_id", 0)
        // When an extra is missing, the defaults are reply false, id 0 and type 1.
        val feedType = intent.getIntExtra("feed_type", 1)
        val fragment = SubmitFeedBackFragment()
        val args = Bundle().apply {
            putBoolean("reply", reply)
            putInt("feed_id", feedId)
            putInt("feed_type", feedType)
        }
        fragment.arguments = args
        // No layout is set, so the fragment replaces whatever sits in android.R.id.content.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        /** Opens the feedback form: a reply ([isReply]) to the feedback [feedId] of [feedType], or a new one. */
        @JvmStatic
        fun startFeedBackActivity(context: Context, isReply: Boolean, feedId: Int, feedType: Int) {
            // These keys must match the ones onCreate reads.
            context.startActivity(
                Intent(context, SubmitFeedBackActivity::class.java)
                    .putExtra("reply", isReply)
                    .putExtra("feed_id", feedId)
                    .putExtra("feed_type", feedType)
            )
        }
    }
}
