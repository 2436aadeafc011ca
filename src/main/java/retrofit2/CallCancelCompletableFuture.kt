/*
 * Ties a Retrofit call to a CompletableFuture.
 */
package retrofit2

import java.util.concurrent.CompletableFuture

// The future of a call adapter (Retrofit keeps its own private, under this name).

/** A future of a call's result; cancelling it cancels the call. */
class CallCancelCompletableFuture<T>(private val call: Call<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // cancel(false) cancels only the future and leaves the call running, while cancel(true)
        // cancels both.
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
