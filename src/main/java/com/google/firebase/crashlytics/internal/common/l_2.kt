/*
 * Models a crash controller as two one-shot task sources, a worker holding an inline executor, and
 * a crash list. The companion's a() completes m with null and returns its task. A caller waiting
 * on report sending therefore continues at once.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.settings.b_2
import java.util.concurrent.Executor
import tasks.TaskResult

/**
 * The crash-report controller as the settings callbacks drive it: [m] the report-sending task
 * source, [q] the unsent-reports task source, [e] its background worker; it keeps the crashes
 * recorded for the reports. Written from its callers.
 */
class l_2 {
    @JvmField
    val m = Source()

    @JvmField
    val q = Source()

    @JvmField
    val e = Background()

    /** The crashes the uncaught-exception handler recorded, oldest first. */
    val crashes = ArrayList<Crash>()

    class Crash(val timeMillis: Long, val throwable: Throwable?, val thread: Thread, val settings: b_2?)

    /**
     * Locks on the list itself so appends from several threads do not interleave, and returns
     * ArrayList.add's Boolean.
     */
    fun recordCrash(crash: Crash) = synchronized(crashes) { crashes.add(crash) }

    class Source {
        private val source = TaskCompletionSource<Any?>()

        /** Completes the task with [value] (once) and returns it. */
        fun f(value: Any?, executor: Any?): Task<*> {
            // trySetResult does nothing once the task is complete, so the first value stays and
            // later calls just return the same task.
            source.trySetResult(value)
            return source.task
        }

        fun d(value: Any?) {
            source.trySetResult(value)
        }
    }

    class Background {
        @JvmField
        val a = Worker()
    }

    /** Runs the controller's jobs in order ([a]); [c] is the last job's task, guarded by [b]. */
    class Worker {
        @JvmField
        val a: Executor = Executor { it.run() }

        @JvmField
        val b = Any()

        @JvmField
        var c: TaskResult<*> = TaskResult.done()
    }

    companion object {
        /** The task that ends when the controller's reports are sent. */
        @JvmStatic
        fun a(controller: l_2): Task<*> = controller.m.f(null, controller.e.a)
    }
}
