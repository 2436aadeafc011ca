package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/**
 * The crash-report controller as the settings callbacks drive it: [m] the report-sending task
 * source, [q] the unsent-reports task source, [e] its executor. Written from its callers.
 */
class l_2 {
    @JvmField
    val m = Source()

    @JvmField
    val q = Source()

    @JvmField
    val e = Background()

    class Source {
        private val source = TaskCompletionSource<Any?>()

        /** Completes the task with [value] (once) and returns it. */
        fun f(value: Any?, executor: Any?): Task<*> {
            source.trySetResult(value)
            return source.task
        }

        fun d(value: Any?) {
            source.trySetResult(value)
        }
    }

    class Background {
        @JvmField
        val a: Executor = Executor { it.run() }
    }

    companion object {
        /** The task that ends when the controller's reports are sent. */
        @JvmStatic
        fun a(controller: l_2): Task<*> = controller.m.f(null, controller.e.a)
    }
}
