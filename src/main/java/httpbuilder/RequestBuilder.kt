package httpbuilder

/** OkHttp's request builder under the name the offline-package requests use. */
typealias RequestBuilder = okhttp3.Request.Builder
