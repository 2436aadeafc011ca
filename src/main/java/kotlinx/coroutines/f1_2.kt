package kotlinx.coroutines

/** A job under the short name the callbacks use. */
typealias f1_2 = Job

/** Cancels the job (Job.cancel under the short name the callbacks call). */
fun Job.a(cause: CancellationException?) = cancel(cause)
