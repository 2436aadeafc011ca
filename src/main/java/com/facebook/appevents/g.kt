package com.facebook.appevents

/**
 * The request header values that the app sets at start (Injection.init) and the network layer
 * sends with every call (see [AppEnv]).
 */
object g {
    // User-Agent
    @JvmField var a: String = ""
    // X-App-Fc
    @JvmField var b: String = ""
    // X-App-MediaSource
    @JvmField var c: String = ""
    // X-App-BuildChannel
    @JvmField var d: String = ""
    // X-App-Version
    @JvmField var e: String = ""
    // Device-Uuid
    @JvmField var f: String = ""
    // language tag (lang, Accept-Language)
    @JvmField var g_2: String = ""
    // X-TIMEZONE
    @JvmField var h: String = ""
    // X-OPERATOR
    @JvmField var i: String = ""

    /** A short vibration for a long press (only where the app holds the vibrate permission). */
    @JvmStatic
    fun E(context: android.content.Context) {
        if (context.checkSelfPermission(android.Manifest.permission.VIBRATE) != android.content.pm.PackageManager.PERMISSION_GRANTED) return
        @Suppress("DEPRECATION")
        (context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator)?.vibrate(30L)
    }
}
