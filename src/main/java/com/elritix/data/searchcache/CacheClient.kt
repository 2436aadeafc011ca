package com.elritix.data.searchcache

import android.support.v4.media.session.b_2
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi

class CacheClient(context: BelveNixApplication) : b_2(context) {
    /**
     * Built once on first read; default lazy locking stops concurrent first reads building two.
     */
    val serializer: Moshi by lazy(CacheClientSerializer)

    /** The Moshi that the search-history words are converted with (the same instance as [serializer]). */
    fun converter(): Moshi = serializer
}
