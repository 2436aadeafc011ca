// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
