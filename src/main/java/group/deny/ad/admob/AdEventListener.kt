/*
 * Declares the ad events a screen must handle, with no defaults, so every implementer supplies all
 * seven. The rewarded and interstitial states carry no page, while onAdLoadingStateChanged does.
 */
package group.deny.ad.admob

/**
 * A screen that shows ads and hears what happens to them (from its implementers): an ad shown,
 * rewarded, closed, the loading state of the rewarded, interstitial and page ads, and the ad
 * configs by page.
 */
interface AdEventListener {
    fun onAdShown(page: String)

    fun onRewardedLoadingState(loadingState: LoadingState)

    fun onRewarded(amount: Int, page: String)

    fun onAdClosed(page: String)

    fun onInterstitialLoadingState(loadingState: LoadingState)

    fun onAdConfigs(configs: Map<String, Any?>)

    fun onAdLoadingStateChanged(page: String, loadingState: LoadingState)
}
