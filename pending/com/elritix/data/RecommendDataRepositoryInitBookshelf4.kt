/*
 * Saves fetched books to the local store, then calls readHistoryProBook for the current user with
 * type 1.
 */
package com.elritix.data

import com.facebook.appevents.cloudbridge.BookEntityMapper
import com.elritix.data.network.model.BookModel

/**
 * Stores the fetched books locally and hands them to the local store with type 1.
 */
internal class RecommendDataRepositoryInitBookshelf4(
    private val repository: RecommendDataRepository
) : Function1<List<BookModel>, Unit> {
    override fun invoke(list: List<BookModel>) {
        with(repository.coreStore) {
            localProvider.run {
                // The models are mapped to entities in order before insertion, and true is passed
                // here as it is in the other init jobs.
                insertBooks(list.map { BookEntityMapper.toBookEntity(it) }, true)
                readHistoryProBook(
                    bookIds = list.map { BookEntityMapper.toBookEntity(it) },
                    userId = userId(),
                    type = 1)
            }
        }
    }
}
