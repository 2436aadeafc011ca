package okhttp3.internal.connection

// OkHttp's call under the short name its callbacks take.

/** A call, as callbacks receive it. */
typealias h_2 = okhttp3.Call
