/*
 * Turns a Retrofit callback into the completion of a future.
 */
package pb

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.CallCancelCompletableFuture

/** Completes [future] with a call's body, or with the failure (an HttpException for an error response). */
class BodyCallback(private val future: CallCancelCompletableFuture<Any?>) : retrofit2.Callback<Any?> {
    /**
     * Network or conversion failures complete the future with the same throwable.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A 2xx response completes with its body, which may be null, for example for a 204. Any
        // other code fails with HttpException, which keeps the response.
        if (response.isSuccessful) future.complete(response.body()) else future.completeExceptionally(HttpException(response))
    }
}
