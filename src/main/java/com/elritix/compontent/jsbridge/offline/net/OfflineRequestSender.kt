/*
 * Sends offline-package requests over one OkHttp client built on first use. fetch adds a fixed
 * Accept header and app and device headers taken from AppConfig, then enqueues the request
 * asynchronously; download enqueues a bare GET. Both hand the response or failure to the caller's
 * Callback.
 */
package com.elritix.compontent.jsbridge.offline.net

import config.AppConfig
import httpbuilder.RequestBuilder
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall

class OfflineRequestSender {
    // Holds the lazily created OkHttp client
    @JvmField
    val okClient: Any

    constructor() {
        okClient = lazy { OkHttpClient() }
    }

    constructor(httpClient: OfflineRequestSender) {
        okClient = httpClient
    }

    fun fetch(url: String, callback: Callback) {
        val request = RequestBuilder().apply {
            this.url(url)
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", AppConfig.UA)
            addHeader("X-App-Version", AppConfig.APP_VERSION)
            addHeader("X-App-Fc", AppConfig.APP_FC)
            addHeader("Device-Uuid", AppConfig.DEVICE_ID)
            addHeader("Accept-Language", AppConfig.LANG)
            addHeader("X-TIMEZONE", AppConfig.TIMEZONE)
            addHeader("X-OPERATOR", AppConfig.OPERATOR_INFO)
        }.build()

        // The cast forces the lazy, so the client is created by whichever of fetch or download
        // runs first and is then reused by later calls.
        @Suppress("UNCHECKED_CAST")
        val client = (okClient as Lazy<OkHttpClient>).value
        // enqueue returns at once; OkHttp runs the call on its dispatcher threads, so the callback
        // is not invoked on the caller's thread.
        RealCall(client, request, false).enqueue(callback)
    }

    /** Downloads [url] (a package file) with the same lazily built client; [callback] gets the response. */
    fun download(url: String, callback: Callback) {
        @Suppress("UNCHECKED_CAST")
        val client = (okClient as Lazy<OkHttpClient>).value
        client.newCall(okhttp3.Request.Builder().url(url).build()).enqueue(callback)
    }
}
