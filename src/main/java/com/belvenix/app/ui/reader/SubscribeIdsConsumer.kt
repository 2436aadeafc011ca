/*
 * Callback receiving a ChapterDiscount, bound to the reader view model given at construction.
 */
package com.belvenix.app.ui.reader

import app.model.ChapterDiscount

internal class SubscribeIdsConsumer(private val viewModel: BookReaderViewModel2) : (ChapterDiscount) -> Unit {
    override fun invoke(it: ChapterDiscount) {
    }
}
