// Stands in for Google Mobile Ads' custom-tabs helper (not served): it holds the browser's
// custom-tabs session once one is bound (zza) and lets go of it when the activity is done (zzf).
// No ad service runs here, so no session is ever bound and zza() gives null.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class zzbdj {
    private p.i_2 session;

    public p.i_2 zza() {
        return session;
    }

    public void zzf(Activity activity) {
        session = null;
    }
}
