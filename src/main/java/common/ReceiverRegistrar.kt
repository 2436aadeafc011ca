/*
 * Registers a receiver with the RECEIVER_EXPORTED flag, so broadcasts from other apps can reach it
 * too; a null context registers nothing.
 */
package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers a broadcast receiver as Android 13 and later want it said: exported (the ads screen-state receiver's path there). */
object ReceiverRegistrar {
    @JvmStatic
    fun register(context: Context?, receiver: BroadcastReceiver, filter: IntentFilter) {
        context?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
