// Stands in for Crashlytics' worker-thread checks (the newer SDK's CrashlyticsWorkers, not in the
// served version): b() notes a blocking call made on the main thread, where it must not run.
package com.google.firebase.crashlytics.internal.concurrency;

import android.os.Looper;
import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void b() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.w("FirebaseCrashlytics", "Must not be called on a main thread, was called on " + Thread.currentThread().getName() + ".");
        }
    }
}
