package kotlinx.coroutines

/** A cancellable continuation under the short name the callbacks use. */
typealias h_2<T> = CancellableContinuation<T>

/** Cancels the continuation with [cause] (the short name the callbacks call). */
fun <T> CancellableContinuation<T>.m(cause: Throwable?): Boolean = cancel(cause)
