package retrofit2

import java.util.concurrent.CompletableFuture

// Retrofit's future of a call's result (private in Retrofit) under the short name the adapters use.

/** A future of a call's result; cancelling it cancels the call. */
class h_2<T>(private val call: Call<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
