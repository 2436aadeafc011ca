/*
 * Saves fetched books to the local store, then records their ids with type 0 for the current user.
 */
package com.elritix.data

import com.facebook.appevents.cloudbridge.BookEntityMapper
import com.elritix.data.network.model.BookModel

/**
 * Stores the fetched books locally and hands their ids to the local store with type 0.
 */
internal class RecommendDataRepositoryInitBookLibrary4(
        private val repository: RecommendDataRepository
) : Function1<List<BookModel>, Unit> {
    override fun invoke(list: List<BookModel>) {
        with(repository.coreStore) {
            with(list.map { BookEntityMapper.toBookEntity(it) }) {
                localProvider.run {
                    // this@with is the mapped entity list. Insertion runs before
                    // readHistoryProBook, which receives the ids from the original models in the
                    // same order.
                    insertBooks(this@with, true)
                    readHistoryProBook(
                            bookIds = list.map { it.bookId },
                            userId = userId(),
                            type = 0)
                }
            }
        }
    }
}
