// Stand-in for Google Mobile Ads' AdFormat (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    APP_OPEN_AD
}
