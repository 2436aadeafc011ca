/*
 * One shared instance, with the loaded flag and the map kept in the companion. The first
 * loadIfNeeded merges the saved JSON into the concurrent map and raises the flag; later calls
 * return at once. p_2 writes the same preference file and key, so both depend on PREFS and
 * INTERNAL_KEY staying as they are.
 */
package com.facebook.appevents

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The store of hashed internal user data: loads the saved map once (loadIfNeeded), normalizes values
 * before hashing (normalize); the map (internalUserData) is kept in the app-events shared preferences.
 */
class q_2 private constructor() {

    @Synchronized
    fun loadIfNeeded() {
        // The check runs inside the synchronized method, so two threads cannot both pass it and
        // merge the saved data twice.
        if (loaded.get()) return
        val prefs = FacebookSdk.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A missing key is read as empty text; putAll merges into whatever the map already holds
        // instead of replacing it.
        internalUserData.putAll(Utility.jsonStrToMap(prefs.getString(INTERNAL_KEY, "") ?: ""))
        loaded.set(true)
    }

    /**
     * Examples: ph with " +1 (555) 010 " gives "1555010"; ge with " Female " gives "f", and "x" or
     * empty text gives ""; any other key is only trimmed and lowercased.
     */
    fun normalize(key: String, value: String): String {
        val v = value.trim().lowercase()
        return when (key) {
            "ph" -> v.filter { it.isDigit() }
            "ge" -> if (v.isNotEmpty() && (v[0] == 'f' || v[0] == 'm')) v.substring(0, 1) else ""
            else -> v
        }
    }

    companion object {
        const val PREFS = "com.facebook.appevents.UserDataStore"
        const val INTERNAL_KEY = "com.facebook.appevents.UserDataStore.internalUserData"

        @JvmField
        val instance = q_2()

        @JvmField
        val loaded = AtomicBoolean(false)

        @JvmField
        val internalUserData = ConcurrentHashMap<String, String>()
    }
}
