package com.facebook.appevents

import com.facebook.FacebookSdk

/** The app event queue under its short name: [d] sends the queued events now. */
object h_2 {
    @JvmStatic
    fun d(reason: Any?) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush()
    }
}
