/*
 * Lazily builds one shared NightTheme under a lock on INSTANCE and returns it on every later call.
 */
package app.singleton;

import android.content.Context;

import theme.select.NightTheme;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    public NightTheme helper;

    public static NightTheme getHelper(Context app) {
        synchronized (INSTANCE) {
            if (INSTANCE.helper == null) {
                // Only the first call's context counts, and its application context is preferred
                // when that is non-null.
                app = app.getApplicationContext() != null ? app.getApplicationContext() : app;
                INSTANCE.helper = new NightTheme(app);
            }
            return INSTANCE.helper;
        }
    }
}
