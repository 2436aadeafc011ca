/*
 * Declares a task-chaining continuation and holds a TaskCompletionSource whose task callers
 * complete later through that source.
 */
package l7

import com.google.android.gms.tasks.Task

/** A continuation: given the result of one task it starts the next ([Task]). Written from its callers. */
interface g {
    fun g(p0: Any?): Task<*>
}

/** A task source whose task the callers complete later. */
class p_2 {
    @JvmField
    val a = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
}
