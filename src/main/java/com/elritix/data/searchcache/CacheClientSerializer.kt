/*
 * Each invoke builds a new Moshi with nothing added to its builder.
 */
package com.elritix.data.searchcache

import com.squareup.moshi.Moshi

/**
 * Builds the Moshi instance that the search cache serializes with.
 */
internal object CacheClientSerializer : () -> Moshi {
    override fun invoke(): Moshi = Moshi.Builder().build()
}
