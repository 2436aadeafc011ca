package com.elritix.data.searchcache

/** The search cache's client under the name the search-history words are read and written through. */
typealias SearchCacheClient = CacheClient
