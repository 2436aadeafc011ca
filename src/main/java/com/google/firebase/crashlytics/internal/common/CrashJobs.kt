/*
 * Offers a blocking wait on a task result, returning what the task produced.
 */
package com.google.firebase.crashlytics.internal.common

import tasks.TaskResult

object z_2 {
    /** Waits until [task] has finished; its failure is thrown. */
    @JvmStatic
    fun a(task: TaskResult<*>): Any? = task.await()
}
