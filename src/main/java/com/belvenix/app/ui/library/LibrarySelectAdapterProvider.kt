/*
 * Creates a new LibrarySelectAdapter on each call.
 */
package com.belvenix.app.ui.library

object LibrarySelectAdapterProvider : () -> LibrarySelectAdapter {

    override fun invoke(): LibrarySelectAdapter = LibrarySelectAdapter()
}
