/*
 * Callback receiving a Long value, tied to the reader view model passed at construction.
 */
package com.belvenix.app.ui.reader

internal class OneMinTimerHandler(private val viewModel: BookReaderViewModel2) : (Long) -> Unit {
    override fun invoke(it: Long) {
    }
}
