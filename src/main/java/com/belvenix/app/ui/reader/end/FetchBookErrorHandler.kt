/*
 * A single object with no state, so one instance serves every book fetch.
 */
package com.belvenix.app.ui.reader.end

/**
 * Failures from the book fetch are only printed; no state is emitted, so the screen is not told of
 * the error.
 */
internal object FetchBookErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
