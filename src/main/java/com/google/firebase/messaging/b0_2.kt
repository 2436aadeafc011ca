package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A received message being handled, under the short name the dispatcher uses: its intent ([a])
 * and the completion ([b]) its handler sets when done (d(result)), which finishes [task].
 */
class b0_2(@JvmField val a: Intent) {
    @JvmField
    val b = Completion()

    val task: Task<Void?> get() = b.source.task

    class Completion {
        val source = TaskCompletionSource<Void?>()

        fun d(result: Void?) {
            source.trySetResult(result)
        }
    }
}
