package y6

import android.content.Context
import com.google.android.gms.common.wrappers.InstantApps

/** Whether this app runs as an instant app. */
object a_2 {
    @JvmStatic
    fun i(context: Context): Boolean = InstantApps.isInstantApp(context)
}
