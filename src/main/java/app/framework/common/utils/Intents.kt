package app.framework.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents built from link strings. */
object Intents {
    /** A view intent for [uri] within this app, taken as it is (no check that a screen handles it). */
    @JvmStatic
    fun unsafeParse(context: Context, uri: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
}
