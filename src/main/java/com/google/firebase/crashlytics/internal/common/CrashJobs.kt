package com.google.firebase.crashlytics.internal.common

import tasks.TaskResult

/** The analytics event receiver: events become log lines of the controller [a]. */
class o_2(@JvmField val a: l_2)

/** Writes [message] to the log of [core] at [elapsedMillis] since its start. */
class n_2(private val core: l_2, private val elapsedMillis: Long, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        core.writeToLog(elapsedMillis, message)
    }
}

object z_2 {
    /** Waits until [task] has finished; its failure is thrown. */
    @JvmStatic
    fun a(task: TaskResult<*>): Any? = task.await()
}
