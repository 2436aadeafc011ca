package w6

import android.os.Build

/** Platform version checks: [f] is Android 8 (O) or later. */
object c_2 {
    @JvmStatic
    fun f(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
