/*
 * Runs one of two deferred actions as an Rx Action, picked by kind.
 */
package com.elritix.data

import io.reactivex.functions.Action

internal class TaskRunnable(
    private val target: Any,
    private val kind: Int
) : Action {
    override fun run() {
        // Kind 0 expects a ReportConvertHolder and queues "report_ad_convert" as false in its
        // cacheStore; any other kind expects a TaskHolder and calls its listener's onDone, so a
        // target of the wrong type fails the cast with ClassCastException.
        when (kind) {
            0 -> (target as ReportConvertHolder).coreStore.cacheStore.putBooleanEnqueue(
                "report_ad_convert",
                false
            )
            else -> (target as TaskHolder).listener.onDone()
        }
    }
}
