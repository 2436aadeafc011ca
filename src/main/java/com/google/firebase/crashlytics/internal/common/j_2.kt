/*
 * Packs a crash's time, throwable, thread and settings into an l_2.Crash. When run as a Callable,
 * it appends that crash to the controller's list.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.crashlytics.internal.settings.b_2
import java.util.concurrent.Callable

/**
 * Holds the crash-report controller ([e]) for the settings callbacks; built with a crash, it is
 * the job that records that crash with the controller.
 */
class j_2(@JvmField val e: l_2) : Callable<Any?> {
    private var crash: l_2.Crash? = null

    constructor(handler: l_2, timeMillis: Long, throwable: Throwable?, thread: Thread, settings: b_2?) : this(handler) {
        crash = l_2.Crash(timeMillis, throwable, thread, settings)
    }

    /**
     * Built with only the controller, crash stays null, so call() records nothing and returns
     * null.
     */
    override fun call(): Any? = crash?.let { e.recordCrash(it) }
}
