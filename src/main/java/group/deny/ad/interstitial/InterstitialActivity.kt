/*
 * Hosts an InterstitialAdFragment in the content area in portrait, copying the "ad_page_key"
 * extra, or "" if it is missing, into the fragment's arguments.
 */
package group.deny.ad.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

class InterstitialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        supportFragmentManager.commit {
            replace(android.R.id.content, InterstitialAdFragment().apply {
                val key = intent.getStringExtra("ad_page_key").orEmpty()
                arguments = Bundle().apply { putString("ad_page_key", key) }
            })
        }
    }
}
