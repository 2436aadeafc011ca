package com.elritix.data.cache

/**
 * The stores and the repositories name the app's cache client CacheProvider.
 */
typealias CacheProvider = CacheClient
