package com.elritix.data.searchcache

import android.support.v4.media.session.KeyValueStore
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi

class CacheClient(context: BelveNixApplication) : KeyValueStore(context) {
    /**
     * Built once on first read; default lazy locking stops concurrent first reads building two.
     */
    val serializer: Moshi by lazy(CacheClientSerializer)

    /** The Moshi that the search-history words are converted with (the same instance as [serializer]). */
    fun converter(): Moshi = serializer
}
