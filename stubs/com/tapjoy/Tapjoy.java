// Stand-in for the Tapjoy offerwall SDK (com.tapjoy): a plain ad stand-in. There is no ad service here, so
// connect() reports a failure and placements never get content; tests may mark the SDK connected.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {

    private static volatile boolean connected;
    private static volatile boolean debugEnabled;
    private static volatile String userId;
    private static volatile Activity activity;

    private Tapjoy() {
    }

    /** Reports failure: no offerwall service is reachable from this build. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
                                  TJConnectListener listener) {
        if (connectFlags != null && connectFlags.get("TJC_OPTION_USER_ID") != null) {
            userId = String.valueOf(connectFlags.get("TJC_OPTION_USER_ID"));
        }
        // The listener is answered at once, on the calling thread, from a flag alone, whereas
        // Tapjoy's SDK reports the outcome later, once its servers answer.
        if (listener != null) {
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        }
        return connected;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** For tests: acts as if connect() had succeeded (or not). */
    public static void setConnectedForTest(boolean value) {
        connected = value;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        if (!connected) {
            if (listener != null) {
                listener.onSetUserIDFailure("Tapjoy is not connected");
            }
            return;
        }
        userId = id;
        if (listener != null) {
            listener.onSetUserIDSuccess();
        }
    }

    public static String getUserID() {
        return userId;
    }

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
