/*
 * Looks up a Crashlytics wrapper from the default FirebaseApp and forwards log messages to its
 * core.
 */
package crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.n_2;
import com.google.firebase.crashlytics.internal.common.p_2;

public final class CrashlyticsWrapper {
    public final p_2 core;

    public CrashlyticsWrapper(p_2 core) {
        this.core = core;
    }

    /**
     * Throws NullPointerException when no wrapper component is registered, rather than returning
     * null.
     */
    public static CrashlyticsWrapper getInstance() {
        CrashlyticsWrapper crashlyticsWrapper = (CrashlyticsWrapper) FirebaseApp.getInstance().get(CrashlyticsWrapper.class);
        if (crashlyticsWrapper != null) {
            return crashlyticsWrapper;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    public final void log(String str) {
        p_2 core = this.core;
        // Time relative to the core's start time
        long currentTimeMillis = System.currentTimeMillis() - core.d;
        // The message and the offset reach core.o.a.a inside an n_2 built with the core; when it
        // is handled is decided there.
        core.o.a.a(new n_2(core, currentTimeMillis, str, 0));
    }
}
