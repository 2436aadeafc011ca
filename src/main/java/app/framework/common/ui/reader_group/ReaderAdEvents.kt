/*
 * Registers one callback on the ad delegate that forwards each of its events to the reader
 * fragment. The arguments are renamed but not altered, with the one exception noted below.
 */
package app.framework.common.ui.reader_group

import app.model.AdConfig
import group.deny.ad.admob.AdDelegateCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState

/**
 * Once the reader is ready, the ad delegate's reports reach [fragment] under its ad listener names
 * (shown, rewarded, closed, the page and interstitial loading states and the configs by page).
 */
internal fun AdDelegateFragment.readerEventListener(fragment: WelvaNoFragment) = addCallback(object : AdDelegateCallback {
    override fun onAdShown(page: String) = fragment.onAdShown(page)

    override fun onConfigsLoaded(configs: Map<String, AdConfig>) = fragment.onAdConfigs(configs)

    override fun onAdLoadingStateChanged(page: String, loadingState: LoadingState) =
        fragment.onAdLoadingStateChanged(page, loadingState)

    // Only the state is forwarded and page is dropped, so the fragment cannot tell which page's
    // interstitial changed.
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) =
        fragment.onInterstitialLoadingState(loadingState)

    // reward and page keep their order.
    override fun onRewardEarned(reward: Int, page: String) = fragment.onRewarded(reward, page)

    override fun onAdDismissed(page: String) = fragment.onAdClosed(page)
})
