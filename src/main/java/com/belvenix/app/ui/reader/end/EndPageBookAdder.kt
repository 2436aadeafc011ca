/*
 * Appends each end-page book to the caller's list, which it shares rather than copies.
 */
package com.belvenix.app.ui.reader.end

import app.model.EndPageBook

internal class EndPageBookAdder(private val list: MutableList<EndPageBook>) : (EndPageBook?) -> Unit {
    override fun invoke(book: EndPageBook?) {
        // Fails on a null book instead of adding it, so the list never holds nulls.
        list.add(book!!)
    }
}
