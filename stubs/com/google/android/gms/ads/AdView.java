// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a plain ad stand-in; a banner
// request ends in "no fill", so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when size or unit id is unset before loading; this
        // stub checks neither, ignores the request and only reports no fill on the main thread.
        loading = true;
        MobileAds.post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    /** The SDK's internal set-up call made between setting the unit id and the listener; the stand-in has nothing to set up. */
    public void b() {
    }

    /** The SDK's accessor that hands a configuration change to the banner view. */
    public static void access$001(AdView view, android.content.res.Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
