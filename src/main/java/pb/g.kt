package pb

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.h_2

/** Completes [future] with a call's body, or with the failure (an HttpException for an error response). */
class g(private val future: h_2<Any?>) : retrofit2.Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) future.complete(response.body()) else future.completeExceptionally(HttpException(response))
    }
}
