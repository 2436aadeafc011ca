/*
 * Holds its broadcast manager and cache as fields. a only asks the SDK to refresh the current
 * token asynchronously, and g is a volatile slot for the shared instance.
 */
package com.facebook

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The access token manager under its short name, made once ([g] holds it): [a] refreshes the
 * current access token.
 */
class g(@JvmField val broadcastManager: LocalBroadcastManager, @JvmField val cache: Any?) {
    fun a() {
        AccessToken.refreshCurrentAccessTokenAsync()
    }

    companion object {
        @JvmField
        @Volatile
        var g: g? = null
    }
}
