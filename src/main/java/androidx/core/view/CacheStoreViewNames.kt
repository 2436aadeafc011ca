/*
 * The setters take a bundle, a Uri that may be null or an int, and build returns the finished
 * value wrapped as an f.
 */
package androidx.core.view

import android.net.Uri
import android.os.Bundle
import android.view.View

/**
 * The builder of a content-info value (clip, source, flags, link, extras) under the name and
 * method names the app's builder wrapper implements. Written from its callers.
 */
interface c_2 {
    fun build(): f

    fun e(p0: Bundle?)

    fun f(p0: Uri?)

    fun h(p0: Int)
}

