/*
 * Callback interface that receives a finished Play services Task, whatever its outcome.
 */
package l7

import com.google.android.gms.tasks.Task

/** A listener called when a task ([Task]) completes, successfully or not (from its implementers). */
interface d_2 {
    fun onComplete(task: Task<*>)
}
