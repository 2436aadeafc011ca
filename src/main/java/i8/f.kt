/*
 * The base e() does nothing, so subclasses override it. The companion's x posts to the main looper
 * and is shared by every user of this type.
 */
package i8

import android.os.Handler
import android.os.Looper

/** A view's inset-aware padding as the insets listener updates it; [e] applies it. Written from its callers. */
open class f {
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0

    open fun e() {}

    companion object {
        /** The main-thread handler the bar's show and dismiss messages go through. */
        @JvmField
        val x = Handler(Looper.getMainLooper())
    }
}
