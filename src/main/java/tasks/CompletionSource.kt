package tasks

import com.google.android.gms.tasks.TaskCompletionSource

/** The source of a task whose result is set from outside (a remote call's answer). */
open class CompletionSource : TaskCompletionSource<Any?>()
