// Stands in for Play Billing's internal client info of its log records (the served library has another,
// package-private class under this name; its own client is never built here, so this replaces it):
// the billing library's version and the app's package name.
package com.google.android.gms.internal.play_billing;

public final class zzhb {
    public final String libraryVersion;
    public final String packageName;

    public zzhb(String libraryVersion, String packageName) {
        this.libraryVersion = libraryVersion;
        this.packageName = packageName;
    }
}
