/*
 * Extends KeyValueStore with one Moshi instance, built on first access and reused afterwards,
 * which callers use to turn models into the JSON strings this store saves.
 */
package com.elritix.data.preference.cache

import android.support.v4.media.session.KeyValueStore
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi

class CacheClient constructor(context: BelveNixApplication) : KeyValueStore(context) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one instance.
     */
    private val serializerLazy by lazy { Moshi.Builder().build() }

    val serializer: Moshi get() = serializerLazy

    fun moshi(): Moshi = serializer

    /** The client itself (PreferenceDataRepository reads the serializer as cache.cacheClient.serializer). */
    val cacheClient: CacheClient get() = this

}
