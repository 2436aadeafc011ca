/*
 * Flushes the queued events through a fresh SDK logger, built on the SDK's application context at
 * every call.
 */
package com.facebook.appevents

import com.facebook.FacebookSdk

/** The app event queue under its short name: [flush] sends the queued events now. */
object h_2 {
    @JvmStatic
    fun flush(reason: Any?) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush()
    }
}
