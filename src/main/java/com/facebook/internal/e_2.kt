/*
 * Casts the owner according to kind on every broadcast, so the owner must have the type that kind
 * expects or onReceive throws. Kinds other than 8, 9 and 13 do nothing.
 */
package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receiver.ScreenStateReceiver
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.payment.PaymentFragment
import java.util.WeakHashMap

/**
 * One broadcast receiver class for several owners; [kind] says what a broadcast does (from the
 * owners and the actions they register it for):
 * 8 -- MainActivity (ACTION_RESTORE_BILLS): the unfinished purchases are restored;
 * 9 -- PaymentFragment (ACTION_H5_REFRESH): the page refreshes the user and its channels on its
 *      next resume;
 * 13 -- ScreenStateReceiver (screen on/off, user present): the broadcast goes on to every receiver
 *      it holds whose filter takes the action.
 */
class e_2(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            8 -> (owner as MainActivity).restoreBillViewModel.restoreBills()
            9 -> (owner as PaymentFragment).needsRefresh = true
            13 -> {
                val holder = owner as ScreenStateReceiver
                @Suppress("UNCHECKED_CAST")
                val receivers = holder.receivers as WeakHashMap<BroadcastReceiver, IntentFilter?>
                // Copies the entries while holding the holder's lock and dispatches outside it.
                // Receivers that are added or garbage-collected during dispatch then cannot break
                // the iteration, and no callback runs under the lock.
                val targets = synchronized(holder) { receivers.entries.toList() }
                for ((receiver, filter) in targets) {
                    // A null filter lets every action through; otherwise a screen-off broadcast,
                    // for example, reaches only the receivers whose filter lists that action.
                    if (filter == null || filter.hasAction(intent.action)) receiver.onReceive(context, intent)
                }
            }
        }
    }
}
