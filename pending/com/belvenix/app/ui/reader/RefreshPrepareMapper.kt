/*
 * Converts a CBDynamicChapterInfoList into a ChapterSource, using the BookReaderViewModel2
 * supplied at construction.
 */
package com.belvenix.app.ui.reader

import model.CBDynamicChapterInfoList
import source.ChapterSource

internal class RefreshPrepareMapper(private val viewModel: BookReaderViewModel2) : (CBDynamicChapterInfoList) -> ChapterSource {
    override fun invoke(it: CBDynamicChapterInfoList): ChapterSource = TODO()
}
