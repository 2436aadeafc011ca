package l.a.b.b.g

import android.content.Context

/** The same helpers as [j_2] under the other name comic files use: time text and toasts. */
object j {
    @JvmStatic
    fun x(millis: Long): String = j_2.x(millis)

    @JvmStatic
    fun s0(context: Context?, message: CharSequence?) = j_2.s0(context, message)
}
