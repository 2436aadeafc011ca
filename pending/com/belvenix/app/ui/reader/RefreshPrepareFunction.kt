/*
 * ItemListener that builds a CBDynamicChapterInfoList from a book, a shield-list flag and a no-VIP
 * flag, with a separate branch for unfinished books.
 */
package com.belvenix.app.ui.reader

import listener.ItemListener
import app.model.BookAndExtension
import model.CBDynamicChapterInfoList

internal class RefreshPrepareFunction(private val viewModel: BookReaderViewModel2) : ItemListener {
    override fun invoke(
        book: BookAndExtension,
        shieldList: Boolean,
        hasNoVip: Boolean
    ): CBDynamicChapterInfoList {
        // Only books whose isFinished is false take this branch.
        if (!book.book.isFinished) {
            TODO()
        }
        TODO()
    }
}
