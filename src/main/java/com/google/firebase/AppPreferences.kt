/*
 * Holds the app's two private preference stores, opened once by init, and offers a check that
 * walks a context's wrapper chain to find whether its activity is ending.
 */
package com.google.firebase

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's two preference stores (the obfuscated holder the screens name): [settings] holds the user's
 * settings (system font, push token), [appMarks] the app's own marks (last version check). The
 * application sets them up at start with [init]. Written from its callers.
 */
object AppPreferences {

    /**
     * lateinit: reading settings or appMarks before init has run throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var settings: SharedPreferences

    @JvmStatic
    lateinit var appMarks: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        // MODE_PRIVATE keeps both files to this app; calling init again simply opens the same two
        // files once more.
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        appMarks = context.getSharedPreferences("app_marks", Context.MODE_PRIVATE)
    }

    /** Whether [context]'s activity is finishing or already destroyed (then its views' pools can go). */
    @JvmStatic
    fun isFinishingOrDestroyed(context: Context): Boolean {
        var c: Context? = context
        // Unwraps one ContextWrapper layer at a time until an Activity turns up or the chain ends.
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c.isFinishing || c.isDestroyed
            c = c.baseContext
        }
        // Reached when no Activity is in the chain, for example for the application context, whose
        // base context is not a wrapper.
        return false
    }
}
