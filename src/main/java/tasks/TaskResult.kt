/*
 * Models a task's outcome over java.util.concurrent. chain wraps a Callable in a FutureTask, hands
 * it to an executor and returns a FutureResult that reads the outcome from that future. done runs
 * its FutureTask at once on the calling thread, so the outcome is already there.
 */
package tasks

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/** A task's outcome: its failure, whether it was cancelled, its result. */
interface TaskResult<T> {
    fun error(): Exception?
    fun isCanceled(): Boolean
    fun result(): T

    /** Waits for the outcome (a task already finished answers at once); a failure is thrown. */
    fun await(): T = error()?.let { throw it } ?: result()

    /** Runs [next] (a Callable job) on [executor], after the jobs handed to it before; its outcome is the task returned. */
    fun chain(executor: Executor, next: Any): TaskResult<*> {
        @Suppress("UNCHECKED_CAST")
        val job = FutureTask(next as Callable<Any?>)
        executor.execute(job)
        return FutureResult(job)
    }

    /** The outcome of a job run as a [FutureTask]. */
    class FutureResult<T>(private val future: FutureTask<T>) : TaskResult<T> {
        /**
         * Null while the job runs or after it is cancelled. Otherwise get() returns at once, and
         * an ExecutionException is unwrapped to its cause when that cause is an Exception.
         */
        override fun error(): Exception? =
            if (!future.isDone || future.isCancelled) null
            else try { future.get(); null } catch (e: ExecutionException) { e.cause as? Exception ?: e }

        override fun isCanceled(): Boolean = future.isCancelled

        override fun result(): T = future.get()

        /**
         * Blocks on get() and rethrows the job's own throwable rather than the ExecutionException
         * wrapper.
         */
        override fun await(): T = try { future.get() } catch (e: ExecutionException) { throw e.cause ?: e }
    }

    companion object {
        /** A task already finished without a result. */
        fun done(): TaskResult<Any?> = FutureResult(FutureTask<Any?> { null }.also { it.run() })
    }
}
