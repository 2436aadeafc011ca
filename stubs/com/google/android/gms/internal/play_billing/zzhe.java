// Stands in for Play Billing's internal status of a log record (the served library has another class
// under this name; its own client is never built here, so this replaces it): whether the record was
// sampled in.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    public final boolean sampled;

    zzhe(boolean sampled) {
        this.sampled = sampled;
    }

    public static zzhd zzz() {
        return new zzhd();
    }
}
