/*
 * Groups three holders; reading any of them before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package storage

import holder.AttributionHolder
import network.NetworkHolder

/**
 * The comment data sources that Injection builds: the cache, the network and the comment database.
 */
class CommentStore {
    lateinit var cacheHolder: CacheHolder
    lateinit var networkHolder: NetworkHolder
    lateinit var attributionHolder: AttributionHolder
}
