/*
 * Answers read-only queries; nothing in it changes a value once that value exists.
 */
package androidx.core.view

import android.content.ClipData
import android.view.ContentInfo

/** A content-info value as its readers ask it: [a] the clip, [i] the flags, [j] the platform value, [k] the source. */
interface e_2 {
    fun a(): ClipData

    fun i(): Int

    fun j(): ContentInfo

    fun k(): Int
}
