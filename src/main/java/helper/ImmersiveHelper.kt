package helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Receiver registration that states the export flag, as Android 14 requires for receivers registered at runtime. */
object ImmersiveHelper {

    /** Context.RECEIVER_NOT_EXPORTED: only this app's own broadcasts reach the receiver. */
    private const val RECEIVER_NOT_EXPORTED = 0x4

    /** Registers [receiver] for [filter] as not exported; returns the current sticky intent, if any. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
}
