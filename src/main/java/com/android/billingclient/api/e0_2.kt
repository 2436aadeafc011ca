/*
 * Keeps overlay state in plain fields that callers set, plus an event log.
 */
package com.android.billingclient.api

/**
 * The state of an in-app message overlay as its listener keeps it: [a] whether one is showing,
 * [b] the message text, [c] its payload; [d] records each event reported for it. Written from its callers.
 */
class e0_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: String? = null

    @JvmField
    var c: Any? = null

    @JvmField
    val events = ArrayList<Pair<String, Map<String, String>>>()

    fun d(name: String, params: Map<String, String>) {
        // A copy of params is stored, so later changes to the caller's map leave the event as
        // recorded; adds are serialised on the list.
        synchronized(events) { events.add(name to HashMap(params)) }
    }
}
