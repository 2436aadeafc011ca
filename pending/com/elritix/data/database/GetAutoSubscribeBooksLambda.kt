/*
 * Fetches entities for the given ids via getNoEntireBooks. The held RecordLookup must be a
 * BookDao, or the cast throws ClassCastException.
 */
package com.elritix.data.database

import app.book.dao.BookDao
import app.book.dao.RecordLookup
import app.book.entity.BookEntity

internal class GetAutoSubscribeBooksLambda(
    private val bookDao: RecordLookup,
) : Function1<List<Int>, List<BookEntity>> {

    override fun invoke(it: List<Int>): List<BookEntity> {
        return (bookDao as BookDao).getNoEntireBooks(it.toIntArray())
    }
}
