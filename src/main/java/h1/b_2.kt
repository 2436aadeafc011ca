package h1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The in-app broadcast manager under the short name its callers use: a(context) gives the
 * manager of the application, b registers a receiver, c sends a broadcast, d unregisters.
 */
class b_2 private constructor(private val manager: LocalBroadcastManager) {

    fun b(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun c(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun d(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    companion object {
        @JvmStatic
        fun a(context: Context): b_2 = b_2(LocalBroadcastManager.getInstance(context))
    }
}
