/*
 * Holds the header values as plain mutable fields. Each starts as empty text, so a read before any
 * assignment sees empty text, and no lock guards the writes or reads. It also gives a short
 * vibration of 30 ms, which is skipped when the permission is missing or no vibrator service is
 * returned.
 */
package com.facebook.appevents

/**
 * The request header values that the app sets at start (Injection.init) and the network layer
 * sends with every call (see [AppEnv]).
 */
object g {
    // User-Agent
    @JvmField var userAgent: String = ""
    // X-App-Fc
    @JvmField var fc: String = ""
    // X-App-MediaSource
    @JvmField var mediaSource: String = ""
    // X-App-BuildChannel
    @JvmField var buildChannel: String = ""
    // X-App-Version
    @JvmField var appVersion: String = ""
    // Device-Uuid
    @JvmField var deviceId: String = ""
    // language tag (lang, Accept-Language)
    @JvmField var language: String = ""
    // X-TIMEZONE
    @JvmField var timeZone: String = ""
    // X-OPERATOR
    @JvmField var operatorInfo: String = ""

    /** A short vibration for a long press (only where the app holds the vibrate permission). */
    @JvmStatic
    fun vibrateShort(context: android.content.Context) {
        // Without the granted vibrate permission the call returns before the system service is
        // touched; the safe cast then turns a missing vibrator into a no-op.
        if (context.checkSelfPermission(android.Manifest.permission.VIBRATE) != android.content.pm.PackageManager.PERMISSION_GRANTED) return
        @Suppress("DEPRECATION")
        (context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator)?.vibrate(30L)
    }
}
