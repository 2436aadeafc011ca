package com.elritix.data.cache

/** The cache client as the ranking cache source names it. */
typealias Cache = CacheProvider
