/*
 * Forwards every task to a wrapped executor, by default a new single-thread one that runs tasks in
 * submission order.
 */
package c3

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** An executor of image-load work, under the short name the job factory uses. */
open class d_2(private val executor: Executor = Executors.newSingleThreadExecutor()) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
