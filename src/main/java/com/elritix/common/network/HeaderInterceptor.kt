package com.elritix.common.network

import com.facebook.appevents.AppEnv
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A network request interceptor that adds the common headers and the language query parameter
 * to every request and records how far the local clock is off from the server's Date header.
 */
class HeaderInterceptor : Interceptor {
    var authToken: String = ""

    // Seconds by which the local clock is ahead of the server clock.
    var serverTimeOffset: Long = 0

    /**
     * header() replaces any existing value of the same name.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // The language goes both in this query parameter and in Accept-Language.
        val url = original.url.newBuilder().addQueryParameter("lang", AppEnv.LANG).build()
        val builder = original.newBuilder()
        builder.header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.header("User-Agent", AppEnv.UA)
        builder.header("X-App-Version", AppEnv.APP_VERSION)
        builder.header("X-App-Fc", AppEnv.FC)
        builder.header("X-App-MediaSource", AppEnv.MEDIA_SOURCE)
        builder.header("X-App-BuildChannel", AppEnv.BUILD_CHANNEL)
        builder.header("Authorization", authToken)
        builder.header("Device-Uuid", AppEnv.DEVICE_ID)
        builder.header("Accept-Language", AppEnv.LANG)
        builder.header("X-TIMEZONE", AppEnv.TIMEZONE)
        builder.header("X-OPERATOR", AppEnv.OPERATOR_INFO)
        builder.url(url)
        val request = builder.build()
        val requestTime = System.nanoTime()
        val response = chain.proceed(request)
        val responseTime = System.nanoTime()
        // Round-trip time in milliseconds, covering the request and response together.
        val d = TimeUnit.NANOSECONDS.toMillis(responseTime - requestTime)
        val serverDate = response.header("Date")
        if (serverDate != null) {
            // An unparsable or missing Date leaves the previous offset unchanged.
            try {
                // Locale.US so the English day and month names parse on any device locale.
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val du = format.parse(serverDate)
                // Assumes the server stamped Date halfway through the round trip. A 400 ms round
                // trip with the local clock 5.2 s past Date gives (5200 - 200) / 1000 = 5.
                val timeStamp = du.time + d / 2
                val nowStamp = System.currentTimeMillis()
                // Date has one-second precision and the division truncates, so the offset is whole
                // seconds.
                serverTimeOffset = (nowStamp - timeStamp) / 1000
            } catch (ignored: Exception) {
            }
        }
        return response
    }
}
