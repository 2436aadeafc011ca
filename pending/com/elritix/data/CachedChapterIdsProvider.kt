/*
 * Returns the keys in this book's MMKV store as a sorted set, or an empty set when the store
 * reports no keys.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import java.util.TreeSet

internal class CachedChapterIdsProvider(
    private val repository: BookDataRepository,
    private val bookId: Int
) : () -> Set<String> {
    override fun invoke() = TreeSet<String>().apply {
        // TreeSet orders the keys as strings, so "10" sorts before "9".
        addAll(CacheClient.mmkvForBook(bookId).allKeys() ?: emptyArray())
    }
}
