package com.google.firebase

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's two preference stores (the obfuscated holder the screens name): [a] holds the user's
 * settings (system font, push token), [b] the app's own marks (last version check). The
 * application sets them up at start with [init]. Written from its callers.
 */
object b_2 {

    @JvmStatic
    lateinit var a: SharedPreferences

    @JvmStatic
    lateinit var b: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        a = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        b = context.getSharedPreferences("app_marks", Context.MODE_PRIVATE)
    }

    /** Whether [context]'s activity is finishing or already destroyed (then its views' pools can go). */
    @JvmStatic
    fun h(context: Context): Boolean {
        var c: Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c.isFinishing || c.isDestroyed
            c = c.baseContext
        }
        return false
    }
}
