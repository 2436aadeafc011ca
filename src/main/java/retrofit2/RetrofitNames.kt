package retrofit2

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

// Retrofit's classes under the short names the callbacks and adapters use.

/** A call. */
typealias d_2<T> = Call<T>

/** A call, as the call adapters and observables hold it. */
typealias v_2<T> = Call<T>

/** A response. */
typealias l0_2<T> = Response<T>

/** The invocation tag of a request. */
typealias p_2 = Invocation

/** A copy of the call (Call.clone under the short name the observables call). */
fun <T> Call<T>.w_3(): Call<T> = clone()

/** Runs the call (Call.execute under the short name the observables call). */
fun <T> Call<T>.b(): Response<T> = execute()

/** Runs the call in the background and tells [callback] (Call.enqueue under its short name). */
fun <T> Call<T>.r(callback: Callback<T>) = enqueue(callback)

/** The callback of a call: [e] on failure, [h] on a response. */
interface g<T> : Callback<T> {
    fun e(call: Call<T>, t: Throwable)
    fun h(call: Call<T>, response: Response<T>)

    override fun onFailure(call: Call<T>, t: Throwable) = e(call, t)
    override fun onResponse(call: Call<T>, response: Response<T>) = h(call, response)
}

/** A call adapter: [d] is the response type, [g] adapts a call. */
interface f<R, T> : CallAdapter<R, T> {
    fun d(): Type
    fun g(call: Call<R>): T

    override fun responseType(): Type = d()
    override fun adapt(call: Call<R>): T = g(call)
}

/** A converter: [b] converts one value. */
interface k_2 : Converter<Any, Any?> {
    fun b(value: Any): Any?

    override fun convert(value: Any): Any? = b(value)
}

/** A future of a call's result; cancelling it cancels the call. */
class h_2<T>(private val call: Call<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}

/** The raw HTTP response (Response.raw under the short name the callbacks read). */
val <T> Response<T>.a: okhttp3.Response get() = raw()

/** The body (Response.body under the short name the callbacks read). */
val <T> Response<T>.b: T? get() = body()

/** Whether the HTTP response succeeded (okhttp3.Response.isSuccessful under its short name). */
fun okhttp3.Response.d(): Boolean = isSuccessful
