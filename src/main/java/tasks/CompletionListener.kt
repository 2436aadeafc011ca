/*
 * A callback that receives the completed TaskResult, whatever its result type.
 */
package tasks

/** Told when a task completes. */
interface CompletionListener {
    fun onComplete(task: TaskResult<*>)
}
