/*
 * Passes a new value stored under "deeplink" to handleFirebaseDeepLink and ignores all other keys.
 */
package com.belvenix.app

import android.content.SharedPreferences

class PreferenceChangeListener(
    val application: BelveNixApplication,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val str: String? = null
        val app = application
        if (key == "deeplink") {
            val link = sharedPreferences.getString(key, str)
            // A removed value reads back as the null default, so removing the key triggers
            // nothing.
            if (link != null) {
                app.handleFirebaseDeepLink(link)
            }
        }
    }
}
