// Stands in for Play Billing's internal builder of zzhe (the served library has another, package-private
// class under this name; its own client is never built here, so this replaces it).
package com.google.android.gms.internal.play_billing;

public final class zzhd {
    private boolean sampled;

    public zzhd zzi(boolean sampled) {
        this.sampled = sampled;
        return this;
    }

    public Object zzc() {
        return new zzhe(sampled);
    }
}
