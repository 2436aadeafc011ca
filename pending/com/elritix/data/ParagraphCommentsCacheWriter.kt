/*
 * Stores a String-to-Int map of paragraph comments for one book chapter in the repository's cache
 * store. The entry is stamped with the time of the call and the data source's expiry span.
 */
package com.elritix.data

class ParagraphCommentsCacheWriter(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(data: Map<String, Int>) {
        repository.dataSource.cacheStore.putParagraphComments(
            bookId,
            chapterId,
            data,
            System.currentTimeMillis(),
            repository.dataSource.getCacheExpiryMillis()
        )
    }
}
