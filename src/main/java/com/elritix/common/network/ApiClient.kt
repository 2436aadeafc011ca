/*
 * Lazily builds one Retrofit instance. Its OkHttp client runs HeaderInterceptor first and then a
 * logging interceptor, parses bodies with Moshi and issues Rx calls on AppSchedulers.io. create
 * and getService both turn a service interface into a Retrofit implementation.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import rf.AppSchedulers

class ApiClient {

    /**
     * While this is false, the logging interceptor is set to level NONE.
     */
    private val loggingEnabled = false

    /**
     * Exposed as a Lazy so callers can change authToken on the one shared instance; later requests
     * pick up the new token.
     */
    val headerInterceptor: Lazy<HeaderInterceptor> = lazy { HeaderInterceptor().apply { authToken = "" } }

    /**
     * OkHttp runs interceptors in the order they are added, so the logger sees requests after the
     * headers are set.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor.value)
            .addInterceptor(
                HttpLoggingInterceptor { message ->
                    var myMessage = message
                    val max = 1984
                    // Walks the message in chunks of at most max characters; the chunks are not written anywhere.
                    while (myMessage.length > max) {
                        myMessage.substring(0, max)
                        myMessage = myMessage.substring(max)
                    }
                }.apply {
                    level = if (loggingEnabled) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                }
            )
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(AppSchedulers.io))
            .client(httpClient)
            .build()
    }

    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    /**
     * Same as create.
     */
    fun <T> getService(clazz: Class<T>): T = create(clazz)
}
