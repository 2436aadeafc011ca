/*
 * A task that writes the given text under one preference key. apply updates the in-memory
 * preferences at once and writes them to disk in the background.
 */
package com.facebook.appevents

import android.content.Context
import com.facebook.FacebookSdk

/** Writes the serialized internal user data map (kind 0) into the app-events shared preferences. */
class p_2(private val serialized: String, private val kind: Int) : Runnable {
    override fun run() {
        FacebookSdk.getApplicationContext()
            .getSharedPreferences(q_2.PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(q_2.INTERNAL_KEY, serialized)
            .apply()
    }
}
