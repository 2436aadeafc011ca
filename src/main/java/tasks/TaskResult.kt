package tasks

/** A task's outcome: its failure, whether it was cancelled, its result. */
interface TaskResult<T> {
    fun error(): Exception?
    fun isCanceled(): Boolean
    fun result(): T
}
