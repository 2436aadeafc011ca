/*
 * Runs every task in submission order on one background thread.
 */
package com.google.android.gms.measurement.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The measurement worker thread (written by merged from its callers): [w] shuts it down. */
class g1_2 {
    /**
     * Created together with the object, so each instance owns its own thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(task: Runnable) = executor.execute(task)

    /**
     * After shutdown, queued tasks still finish, but execute then throws
     * RejectedExecutionException.
     */
    fun w() {
        executor.shutdown()
    }
}
