/*
 * Callback receiving a PromptMessage, holding the reader view model it was created with.
 */
package com.belvenix.app.ui.reader

import app.model.PromptMessage

internal class BookFreeInfoHandler(private val viewModel: BookReaderViewModel2) : (PromptMessage) -> Unit {
    override fun invoke(promptMessage: PromptMessage) {
    }
}
