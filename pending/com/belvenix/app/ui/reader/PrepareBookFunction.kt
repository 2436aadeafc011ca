/*
 * ItemListener that turns a book with its extension, a shield-list flag and a no-VIP flag into a
 * CBDynamicChapterInfoList.
 */
package com.belvenix.app.ui.reader

import listener.ItemListener
import app.model.BookAndExtension
import model.CBDynamicChapterInfoList

internal class PrepareBookFunction(private val viewModel: BookReaderViewModel2) : ItemListener {
    override fun invoke(
        book: BookAndExtension,
        shieldList: Boolean,
        hasNoVip: Boolean
    ): CBDynamicChapterInfoList {
        // The chapter count comes from the book record nested inside BookAndExtension.
        val chapterCount = book.book.chapterCount
        TODO()
    }
}
