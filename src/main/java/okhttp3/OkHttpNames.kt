package okhttp3

// OkHttp's classes under the short names the converters use.

/** A response body. */
typealias d0_2 = ResponseBody

/** A response. */
typealias b0_2 = Response

/**
 * A call's callback under the names its implementers override: [f] when the call failed, [c] with
 * the response; OkHttp's own onFailure and onResponse hand over to them.
 */
interface e_2 : Callback {
    fun f(call: Call, e: java.io.IOException)

    fun c(call: Call, response: Response)

    override fun onFailure(call: Call, e: java.io.IOException) = f(call, e)

    override fun onResponse(call: Call, response: Response) = c(call, response)
}
