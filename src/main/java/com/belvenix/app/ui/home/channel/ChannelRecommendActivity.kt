/*
 * Hosts one ChannelRecommendFragment in the content area. The fragment gets a channel id from a
 * matching deep-link path, otherwise from the launch intent's extra, otherwise an empty string.
 */
package com.belvenix.app.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChannelRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link carries the channel id in its path, e.g. /channel/123
        intent.data?.let {
            // find() matches anywhere in the path, so /a/channel/42/b yields "42" and overwrites
            // any existing extra. Without a match, the extra stays as it was.
            Regex("/channel/(\\d+)").toPattern().matcher(it.path ?: "").apply {
                if (find()) {
                    intent.putExtra(ChannelRecommendFragment.CHANNEL_ID, group(1))
                }
            }
        }
        val id = intent.getStringExtra(ChannelRecommendFragment.CHANNEL_ID).orEmpty()
        ChannelRecommendFragment().apply {
            arguments = bundleOf(ChannelRecommendFragment.CHANNEL_ID to id)
        }.let {
            supportFragmentManager.commit {
                replace(android.R.id.content, it)
            }
        }
    }
}
