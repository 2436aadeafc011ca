package com.elritix.data.searchcache

import com.squareup.moshi.Moshi

/** The search cache's client under the name the search-history words are read and written through. */
typealias SearchCacheClient = CacheClient

/** The Moshi that the search-history words are converted with. */
fun CacheClient.converter(): Moshi = serializer
