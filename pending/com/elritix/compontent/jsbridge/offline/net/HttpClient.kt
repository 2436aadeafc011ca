/*
 * Sends GET requests asynchronously through a single lazily built OkHttp client. Every request
 * gets the same seven headers, six of them with values read from fields of t_2 each time fetch
 * runs.
 */
package com.elritix.compontent.jsbridge.offline.net

import androidx.activity.t_2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {
    private val okClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    fun fetch(url: String, callback: Callback) {
        val builder = Request.Builder()
        builder.url(url)
        builder.header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.header("User-Agent", t_2.f)
        builder.header("X-App-Version", t_2.h)
        builder.header("X-App-Fc", t_2.g)
        builder.header("Device-Uuid", t_2.i)
        builder.header("Accept-Language", t_2.j)
        builder.header("X-TIMEZONE", t_2.k)
        builder.header("X-OPERATOR", t_2.l)
        val request = builder.build()
        val call = okClient.newCall(request)
        // enqueue returns at once; OkHttp delivers the response or failure to callback on its own
        // worker thread.
        call.enqueue(callback)
    }
}
