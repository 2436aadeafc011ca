/*
 * Callback for a chapter list that counts the chapters whose vip is exactly 1, so vip values 1, 0,
 * 1 give a count of 2.
 */
package com.belvenix.app.ui.reader

import model.Chapter

internal class CatalogChaptersHandler(private val viewModel: BookReaderViewModel2) : (List<Chapter>) -> Unit {
    override fun invoke(chapters: List<Chapter>) {
        val vipCount = chapters.count { it.vip == 1 }
    }
}
