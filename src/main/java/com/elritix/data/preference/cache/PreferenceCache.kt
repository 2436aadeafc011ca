package com.elritix.data.preference.cache

/**
 * Injection and the preference worker name the preference cache client PreferenceCache.
 */
typealias PreferenceCache = CacheClient
