// Stands in for Crashlytics' internals under the short names the app's merged classes use (the core, its
// background worker, the analytics-event handler and the log-writing job); the served firebase-crashlytics
// 18.4.3 keeps other classes. No crash service runs here: the core keeps its log in memory.
package com.google.firebase.crashlytics.internal.common

import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The Crashlytics core: [d] its start time (ms), [o] its workers, [log] the messages logged (time, message). */
class p_2 {
    @JvmField val d: Long = System.currentTimeMillis()
    @JvmField val o = CrashlyticsWorkers()
    @JvmField val log: MutableList<Pair<Long, String>> = Collections.synchronizedList(ArrayList())
}

/** The core's workers: [a] the common one. */
class CrashlyticsWorkers {
    @JvmField val a = CrashlyticsWorker()
}

/** Runs its jobs one after another on one background thread ([a] the executor). */
class CrashlyticsWorker {
    @JvmField val a: Executor = Executors.newSingleThreadExecutor()

    fun a(job: Runnable) {
        a.execute(job)
    }
}

/** The analytics-event handler that the event sources are given: [a] the core it logs to. */
class o_2(@JvmField val a: p_2)

/** A job of the core; kind 0 writes [message] to the core's log at [time] ms after its start. */
class n_2(private val core: p_2, private val time: Long, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        core.log.add(time to message)
    }
}
