// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
