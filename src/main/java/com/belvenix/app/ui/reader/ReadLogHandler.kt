/*
 * Callback receiving a single ReadLog, tied to the reader view model passed at construction.
 */
package com.belvenix.app.ui.reader

import app.model.ReadLog

internal class ReadLogHandler(private val viewModel: BookReaderViewModel2) : (ReadLog) -> Unit {
    override fun invoke(readLog: ReadLog) {
    }
}
