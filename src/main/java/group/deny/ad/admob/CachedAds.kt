/*
 * Defines one cache entry class per ad format, each built on CachedAd with its load state and time
 * plus the ad unit id. The loaded SDK object sits in a nullable var that starts as null, so a
 * reader must check it before showing the ad. NativeAdLoaded is only another name for
 * CachedNativeAd.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** A rewarded ad of one ad unit in AdManager's cache; [ad] is set once it has loaded. */
class CachedRewardedAd(val adUnitId: String, state: LoadingState, loadTime: Long) : CachedAd(state, loadTime) {
    var ad: RewardedAd? = null
}

/** An interstitial ad of one ad unit in AdManager's cache; [ad] is set once it has loaded. */
class CachedInterstitialAd(val adUnitId: String, state: LoadingState, loadTime: Long) : CachedAd(state, loadTime) {
    var ad: InterstitialAd? = null
}

/** A banner of one ad unit in AdManager's cache; [bannerView] is set once it has loaded. */
class CachedBannerAd(val adUnitId: String, state: LoadingState, loadTime: Long) : CachedAd(state, loadTime) {
    var bannerView: AdView? = null
}

/** A native ad of one ad unit in AdManager's cache; [nativeAd] is set once it has loaded. */
class CachedNativeAd(val adUnitId: String, state: LoadingState, loadTime: Long) : CachedAd(state, loadTime) {
    var nativeAd: NativeAd? = null
}

/** A cached native ad as the ad pages test it (`ad is NativeAdLoaded`, then ad.nativeAd). */
typealias NativeAdLoaded = CachedNativeAd
