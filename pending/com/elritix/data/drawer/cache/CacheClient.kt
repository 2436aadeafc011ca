package com.elritix.data.drawer.cache

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.d_2
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : d_2(context) {
    /**
     * A Lazy holder, so the Moshi instance is built only when value is first read.
     */
    private val serializer = lazy { Moshi.Builder().build() }
}
