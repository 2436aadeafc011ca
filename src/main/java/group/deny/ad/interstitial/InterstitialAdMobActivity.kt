/*
 * Reads the page key from the "ad_page_key" extra in onCreate before the lazy ad delegate is first
 * read there. The delegate is therefore built for that single page, and it registers this activity
 * as its callback. Each onStart asks the delegate to show that page's ad. The activity finishes
 * only when the dismissed page is "plug_screen", and the other callbacks do nothing.
 */
package group.deny.ad.interstitial

import addelegate.lazyAdDelegate
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import group.deny.ad.admob.AdDelegateCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdDelegateCallback {
    
    private var pageKey: String = ""

    private val adsDelegate = lazyAdDelegate { arrayListOf(pageKey) }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { pageKey = intent.getStringExtra("ad_page_key").orEmpty() }
        (adsDelegate.value as AdDelegateFragment).addCallback(this)
    }

    override fun onStart() {
        super.onStart()
        val delegate = adsDelegate.value as AdDelegateFragment
        delegate.showAd(pageKey) //显示广告位里的
    }

    override fun onPageChanged(page: String) {
      
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
       
    }

    override fun onNativeLoadingStateChanged(loadingState: LoadingState) = Unit

    override fun onAdSlotShown(index: Int, pageKey: String) {
       
    }

    /**
     * Dismissal of any other page key leaves the activity open.
     */
    override fun onPageDismissed(pageKey: String) {
        if (pageKey == "plug_screen") {
            finish()
        }
    }

    override fun onConfigsLoaded(configs: Map<String, ads.AdConfig>) = Unit

    override fun onPageLoadingStateChanged(loadingState: LoadingState) = Unit
}
