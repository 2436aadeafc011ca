/*
 * Gives the cached rewarded and interstitial ad classes one more name each.
 */
package group.deny.ad.admob

// The ad delegate's names for the cached ads that AdManager hands out.
typealias RewardedAdItem = CachedRewardedAd

typealias InterstitialAdItem = CachedInterstitialAd
