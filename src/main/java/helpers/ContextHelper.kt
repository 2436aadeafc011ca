/*
 * Keeps the application context, and falls back to the given context only when it has none.
 */
package helpers

import android.content.Context

/** Holds the application context of [context] for the logger; [flag] is kept with it. */
class ContextHelper(context: Context, @JvmField val flag: Boolean) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
