package com.elritix.data

import app.book.dao.CacheStore

// The name under which the repositories' cache writers store a number in the cache store
// (repositories part): the cache store's own writer is putLong2.
internal fun CacheStore.putLong(value: Long, key: String) = putLong2(value, key)

/** The store's cache part, as the repositories name it. */
internal val CoreStore.local: CacheStore get() = cacheStore

/** The store as the profile and issue-report repositories name it. */
typealias BookDataSource = CoreStore

/** The store's network part, as those repositories name it. */
internal val CoreStore.client get() = networkStore
