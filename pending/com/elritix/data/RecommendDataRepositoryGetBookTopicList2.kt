package com.elritix.data

import app.model.BookTopicList

/*
 * Runs the local store call for every book of the list and returns the list unchanged.
 */
internal class RecommendDataRepositoryGetBookTopicList2(
        private val repository: RecommendDataRepository
) : Function1<BookTopicList, BookTopicList> {
    override fun invoke(result: BookTopicList): BookTopicList {
        // The local store is queried per book for the current user; the results are not used, and
        // the list is returned unchanged.
        result.bookList.forEach { with(repository.coreStore) { localProvider.getReadRecord(userId(), it.bookId) } }
        return result
    }
}
