/*
 * An interface of five methods taking no arguments: two give a nullable Uri, one a nullable
 * ClipDescription, one any object and one nothing.
 */
package content

import android.content.ClipDescription
import android.net.Uri

/**
 * The content an input method commits (InputContentInfoCompat's inner role, from its implementers):
 * [a] the content uri, [b] asks for the read permission, [c] the link uri, [f] the description and
 * [g] the platform object (null when there is none).
 */
interface ContentInfo {
    fun a(): Uri?

    fun b()

    fun c(): Uri?

    fun f(): ClipDescription?

    fun g(): Any?
}
