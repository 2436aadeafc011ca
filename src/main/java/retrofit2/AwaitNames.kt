package retrofit2

import java.lang.reflect.Method

// Names the coroutine await callbacks read: H0 the call's request, f_2 the request's tags (by
// type; OkHttp keeps the map internal, so it is read by reflection), and an invocation's service
// class (a) and method (c).

/** The request of this call (Call.request under the short name the callbacks call). */
fun <T> Call<T>.H0(): okhttp3.Request = request()

/** The tags of this request, keyed by their type. */
val okhttp3.Request.f_2: Map<Class<*>, Any>
    @Suppress("UNCHECKED_CAST")
    get() = okhttp3.Request::class.java.getDeclaredField("tags").apply { isAccessible = true }.get(this)
        as Map<Class<*>, Any>

/** The service interface the invoked method belongs to. */
val Invocation.a: Class<*> get() = method().declaringClass

/** The invoked method. */
val Invocation.c: Method get() = method()
