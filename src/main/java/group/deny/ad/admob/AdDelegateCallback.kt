/*
 * Turns each delegate report into calls on screen hooks, all of which default to doing nothing, so
 * a screen overrides only the hooks it uses. Most reports map to one hook, but onPageStateChanged
 * feeds two. The two onLoadingStateChanged overloads split the traffic: the interstitial report
 * passes its page to the two-argument one, and the banner report reaches the one-argument one.
 */
package group.deny.ad.admob

import app.model.AdConfig

/**
 * What an ad delegate fragment (AdDelegateFragment) tells the screen that added itself as a
 * callback. Written from the delegate and the screens that implement it: the delegate reports under
 * the on...Changed / onAdConsumed / onRewarded names, and the screens override the names they
 * know, so each report also reaches the screen's own name. Every method does nothing unless a
 * screen overrides it.
 */
interface AdDelegateCallback {

    /** The ad of [page] was taken from the cache to be shown. */
    fun onAdConsumed(page: String) = onAdShown(page)

    /** The ad configs, by page. */
    fun onAdConfigChanged(configs: Map<String, AdConfig>) = onConfigsLoaded(configs)

    /** An interstitial of [page] changed its loading state. */
    fun onInterstitialStateChanged(page: String, loadingState: LoadingState) =
        onLoadingStateChanged(page, loadingState)

    /** A rewarded ad of a page (first) changed its loading state (second). */
    fun onPageStateChanged(state: Pair<String, LoadingState>) {
        // Both hooks get the same page and state, the ad hook first, so a screen that overrides
        // both handles each report twice.
        onAdLoadingStateChanged(state.first, state.second)
        onPageLoadingStateChanged(state.first, state.second)
    }

    /** The banner changed its loading state. */
    fun onBannerStateChanged(loadingState: LoadingState) = onLoadingStateChanged(loadingState)

    /** A rewarded ad of [page] earned [reward]. */
    fun onRewarded(reward: Int, page: String) = onRewardEarned(reward, page)

    // The screens' names
    fun onAdShown(page: String) {}

    fun onConfigsLoaded(configs: Map<String, AdConfig>) {}

    fun onLoadingStateChanged(page: String, loadingState: LoadingState) {}

    fun onLoadingStateChanged(loadingState: LoadingState) {}

    fun onAdLoadingStateChanged(page: String, loadingState: LoadingState) {}

    fun onAdLoadingStateChanged(loadingState: LoadingState) {}

    fun onPageLoadingStateChanged(page: String, loadingState: LoadingState) {}

    fun onPageLoadingStateChanged(loadingState: LoadingState) {}

    /**
     * Like the one-argument ad and page hooks above, this hook and the ones below are reached by
     * no default method here, only by direct calls.
     */
    fun onNativeLoadingStateChanged(loadingState: LoadingState) {}

    fun onPreloadStateChanged(loadingState: LoadingState) {}

    fun onRewardEarned(reward: Int, page: String) {}

    fun onAdDismissed(page: String) {}

    fun onPageDismissed(pageKey: String) {}

    fun onPageChanged(page: String) {}

    fun onAdSlotShown(index: Int, pageKey: String) {}
}
