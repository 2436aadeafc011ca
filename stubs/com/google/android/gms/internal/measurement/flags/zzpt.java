// Stands in for the measurement SDK's phenotype flag accessors under the names the merged classes call
// (the served play-services-measurement 21.3.0 keeps other classes under these names, which its own code calls, so
// these live in a package of their own): each flag's value is kept in memory, at the SDK's off/zero default, as no
// flag service runs here.
package com.google.android.gms.internal.measurement.flags;

public final class zzpt {
    private static boolean zzb = false;

    private zzpt() {
    }

    public static boolean zzb() {
        return zzb;
    }

}
