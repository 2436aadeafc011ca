// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a plain ad stand-in. No ad service is
// reachable here, so every ad request ends in "no fill"; initialize() only records that it ran.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Runs on the main thread later, as the ad SDK's callbacks do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads");
    }
}
