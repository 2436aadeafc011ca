// Stand-in for Google Mobile Ads' AdManagerAdViewOptions (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads.formats;

import android.os.IBinder;

public final class AdManagerAdViewOptions {
    private final boolean manualImpressionsEnabled;
    private final IBinder delegate;

    /**
     * The SDK offers a Builder here, not a public constructor.
     */
    public AdManagerAdViewOptions(boolean manualImpressionsEnabled, IBinder delegate) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.delegate = delegate;
    }

    public boolean getManualImpressionsEnabled() {
        return manualImpressionsEnabled;
    }

    public IBinder getDelegate() {
        return delegate;
    }
}
