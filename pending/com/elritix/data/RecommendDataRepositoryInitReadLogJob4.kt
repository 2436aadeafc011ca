/*
 * Maps fetched books to entities and inserts them into the local store, with no read-history call.
 */
package com.elritix.data

import com.facebook.appevents.cloudbridge.BookEntityMapper
import com.elritix.data.network.model.BookModel

internal class RecommendDataRepositoryInitReadLogJob4(
    private val repository: RecommendDataRepository
) : Function1<List<BookModel>, Unit> {
    /**
     * The trailing Unit makes the expression body return Unit whatever insertBooks returns.
     */
    override fun invoke(list: List<BookModel>) =
        with(repository.coreStore) { localProvider.insertBooks(list.map { BookEntityMapper.toBookEntity(it) }, true); Unit }
}
