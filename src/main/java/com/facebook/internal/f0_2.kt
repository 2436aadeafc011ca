/*
 * A shared lock-free queue, empty at start, that any thread may add to or drain.
 */
package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The app settings of the Facebook SDK under its short name: [pendingCallbacks] the callbacks waiting for the
 * settings.
 */
object f0_2 {
    @JvmField
    val pendingCallbacks: ConcurrentLinkedQueue<Any> = ConcurrentLinkedQueue()
}
