/*
 * Turns a list of book ids into an IntArray and returns the book repository's getBooks stream for
 * those ids.
 */
package com.elritix.data

import reactive.Observable

internal class RecommendDataRepositoryInitBookLibrary3(
        private val repository: RecommendDataRepository
) : Function1<List<Int>, Observable<*>> {
    override fun invoke(list: List<Int>) = with(repository.coreStore) { bookRepository.getBooks(list.toIntArray()) }
}
