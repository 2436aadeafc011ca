package com.facebook.appevents

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.io.File
import java.security.MessageDigest

/**
 * File and text helpers under the short name the code calls them by (from their callers): [e]
 * deletes a file or a whole directory, [i] gives the MD5 hex of a text (the key of the offline
 * file index), [l] the text changes of a text view.
 */
object i_2 {
    @JvmStatic
    fun e(file: File): Boolean = file.deleteRecursively()

    @JvmStatic
    fun i(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun l(view: TextView): Observable<CharSequence> = view.textChanges()
}
