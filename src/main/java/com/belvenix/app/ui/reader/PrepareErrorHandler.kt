/*
 * Error callback receiving a Throwable, tied to the reader view model passed at construction.
 */
package com.belvenix.app.ui.reader

internal class PrepareErrorHandler(private val viewModel: BookReaderViewModel2) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
