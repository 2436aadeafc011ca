/*
 * Callback receiving a set of String chapter ids, bound to the reader view model.
 */
package com.belvenix.app.ui.reader

internal class CachedChapterIdsHandler(private val viewModel: BookReaderViewModel2) : (Set<String>) -> Unit {
    override fun invoke(it: Set<String>) {
    }
}
