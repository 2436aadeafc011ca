/*
 * A two-case result type; Error is a DataState<Nothing>, so covariance lets it stand for any
 * DataState<T>.
 */
package com.belvenix.app.ui.bookdetail.topfans

/** How one request of the fans screen ended: with its data, or with the error that stopped it. */
sealed class DataState<out T> {
    class Success<out T>(val data: T) : DataState<T>()

    class Error(val error: Throwable) : DataState<Nothing>()
}
