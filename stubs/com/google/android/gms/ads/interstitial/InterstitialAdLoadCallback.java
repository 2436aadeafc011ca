// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
