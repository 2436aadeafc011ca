package com.elritix.data.searchcache

/**
 * Injection names the search cache client SearchCache.
 */
internal typealias SearchCache = CacheClient
