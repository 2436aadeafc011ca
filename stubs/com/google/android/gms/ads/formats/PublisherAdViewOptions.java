// Stand-in for Google Mobile Ads' PublisherAdViewOptions (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads.formats;

import android.os.IBinder;

public final class PublisherAdViewOptions {
    private final boolean manualImpressionsEnabled;
    private final IBinder appEventListener;
    private final IBinder delegate;

    /**
     * The SDK offers a Builder here, not a public constructor.
     */
    public PublisherAdViewOptions(boolean manualImpressionsEnabled, IBinder appEventListener, IBinder delegate) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.appEventListener = appEventListener;
        this.delegate = delegate;
    }

    public boolean getManualImpressionsEnabled() {
        return manualImpressionsEnabled;
    }

    public IBinder getAppEventListener() {
        return appEventListener;
    }

    public IBinder getDelegate() {
        return delegate;
    }
}
