/*
 * Builds a Moshi adapter for a List of the given element class on every call, so each call parses
 * or writes exactly one JSON array.
 */
package com.facebook.appevents

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The JSON list helpers the caches call under this short name: [fromJsonList] reads a JSON array of
 * [type] items, [toJsonList] writes a list as a JSON array. Written from its callers.
 */
object l_2 {
    /**
     * Elements may come back null, and the whole result is null when the text is the JSON literal
     * null.
     */
    @JvmStatic
    fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T?>? =
        moshi.adapter<List<T?>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

    @JvmStatic
    fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
}
