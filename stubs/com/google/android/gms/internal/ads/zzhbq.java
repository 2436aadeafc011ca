// Stands in for Google Mobile Ads' custom-tabs browser lookup (not served): zza gives the package
// of a browser that supports custom tabs, or null when there is none.
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public final class zzhbq {
    private zzhbq() {
    }

    public static String zza(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
