// Stands in for MMKV (com.tencent:mmkv), Tencent's key-value store, whose native library does not load on the host
// JVM: each store id is one SharedPreferences file of the app, written at once. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static Context context;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Keeps the app's context, under which the stores are kept; returns their directory. */
    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        // MMKV returns its own folder under the app's files directory; this returns the
        // shared_prefs directory, where these stores live instead.
        return new File(context.getApplicationInfo().dataDir, "shared_prefs").getPath();
    }

    /** The store named [mmapID]. */
    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
