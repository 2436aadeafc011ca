package com.elritix.data.commentcache

/**
 * Injection names the comment cache client CommentCache.
 */
typealias CommentCache = CacheClient
