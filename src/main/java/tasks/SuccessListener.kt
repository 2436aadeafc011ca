/*
 * A one-method callback that takes a task's result, which may be null.
 */
package tasks

/** Told when a task succeeds, with its result. */
interface SuccessListener {
    fun onSuccess(result: Any?)
}
