/*
 * Recovers a failed book Single with the held book when one was given; when the book is null, the
 * original error is emitted again unchanged.
 */
package com.elritix.data

import entity.Book
import io.reactivex.Single
import io.reactivex.SingleSource

    class GetBookErrorFallback(private val book: Book?) : (Throwable) -> SingleSource<out Book> {
        override fun invoke(error: Throwable): SingleSource<out Book> {
            return book?.let {
                Single.just(it)
            } ?: Single.error(error)

        }
    }
