/*
 * Two callbacks around Play Services tasks: one is told on completion, and one returns the next
 * Task from loaded settings.
 */
package tasks

import com.google.android.gms.tasks.Task

/** Told when a task ends. */
interface TaskCompleteListener {
    fun onComplete(task: Task<*>)
}

/** Starts the next task once settings are loaded. */
interface TaskContinuation {
    fun onSettingsLoaded(settings: Any?): Task<*>
}
