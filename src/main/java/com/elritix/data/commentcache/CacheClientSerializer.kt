/*
 * Keeps one Moshi instance, built with no extra adapters, for the comment cache.
 */
package com.elritix.data.commentcache

import com.squareup.moshi.Moshi

/**
 * The serializer of the comment cache: holds the Moshi instance it encodes with.
 */
internal class CacheClientSerializer {
    val moshi: Moshi = Moshi.Builder().build()
}
