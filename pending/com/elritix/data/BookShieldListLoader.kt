/*
 * Returns the cached chapter id list for one book, or null, unchanged.
 */
package com.elritix.data

internal class BookShieldListLoader(private val repository: UserDataRepository, private val bookId: Int) : () -> List<Int>? {

    override fun invoke(): List<Int>? {
        return repository.dataSource.cacheStore.getBookShield(bookId)
    }
}
