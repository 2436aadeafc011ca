package com.facebook.appevents

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The JSON list helpers the caches call under this short name: [m] reads a JSON array of
 * [type] items, [n] writes a list as a JSON array. Written from its callers.
 */
object l_2 {
    @JvmStatic
    fun <T> m(moshi: Moshi, type: Class<T>, json: String): List<T?>? =
        moshi.adapter<List<T?>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

    @JvmStatic
    fun <T> n(moshi: Moshi, type: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

    /** Hands an error that can no longer be delivered to RxJava's error handler. */
    @JvmStatic
    fun s(error: Throwable) = io.reactivex.plugins.RxJavaPlugins.onError(error)
}
