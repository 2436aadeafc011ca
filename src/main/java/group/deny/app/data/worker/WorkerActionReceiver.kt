/*
 * Forwards every broadcast it receives to an optional handler. Without a handler, received intents
 * are ignored, and kind is only stored for its creator to read.
 */
package group.deny.app.data.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A receiver of the actions a screen or worker registers it for ([kind] names which: 0 the
 * download notification's cancel, 1 the user's login); [onAction] is run with each intent.
 */
class WorkerActionReceiver(
    @JvmField val kind: Int,
    private val onAction: ((Context, Intent) -> Unit)? = null
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onAction?.invoke(context, intent)
    }
}
