package com.facebook.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle

/** Builds an https URI from an authority, a path and query parameters (the bundle's string values). */
object r0 {
    @JvmStatic
    fun b(params: Bundle, authority: String?, path: String?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in params.keySet()) {
            val value = params.get(key)
            if (value is String) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }

    /** Clears the Facebook web cookies (done before a new login). */
    @JvmStatic
    fun e(context: Context) = Utility.clearFacebookCookies(context)

    /** The SHA-256 hash (hex) of [s]. */
    @JvmStatic
    fun S(s: String): String = requireNotNull(Utility.sha256hash(s))

    /** [map] as a JSON object string. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun F(map: Map<String, String>): String = Utility.mapToJsonStr(map as Map<String?, String?>)

    /** [s], or "" when it is null or empty. */
    @JvmStatic
    fun g(s: String?): String = Utility.coerceValueIfNullOrEmpty(s, "") ?: ""

    /** Whether data processing is restricted for this user (then no reports are sent). */
    @JvmStatic
    fun z(): Boolean = Utility.isDataProcessingRestricted

    /** Runs [runnable] off the main thread (on the SDK's executor). */
    @JvmStatic
    fun M(runnable: Runnable) = Utility.runOnNonUiThread(runnable)
}
