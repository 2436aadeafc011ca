// Stand-in for Google Mobile Ads' AdLoadCallback (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
