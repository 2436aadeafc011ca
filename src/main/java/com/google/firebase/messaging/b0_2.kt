/*
 * Pairs a message intent with a one-shot completion, and task exposes that completion's Task. The
 * task finishes on the first complete call; later calls leave the result unchanged because
 * trySetResult ignores them.
 */
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A received message being handled, under the short name the dispatcher uses: its intent ([intent])
 * and the completion ([completion]) its handler sets when done (complete(result)), which finishes [task].
 */
class b0_2(@JvmField val intent: Intent) {
    @JvmField
    val completion = Completion()

    val task: Task<Void?> get() = completion.source.task

    class Completion {
        val source = TaskCompletionSource<Void?>()

        fun complete(result: Void?) {
            source.trySetResult(result)
        }
    }
}
