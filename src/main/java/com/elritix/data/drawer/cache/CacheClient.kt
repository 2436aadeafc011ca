/*
 * Key-value store that extends KeyValueStore and adds a Moshi serializer.
 */
package com.elritix.data.drawer.cache

import android.content.Context
import android.support.v4.media.session.KeyValueStore
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : KeyValueStore(context) {
    /**
     * Held as a Lazy, so Moshi is built only when value is first read.
     */
    private val serializer = lazy { Moshi.Builder().build() }
}
