package okhttp3

// OkHttp's classes under the short names the converters use.

/** A response body. */
typealias d0_2 = ResponseBody
