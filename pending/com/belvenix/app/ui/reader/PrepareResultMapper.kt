/*
 * Converts a ChapterLoadResult into a ChapterStream, with access to the BookReaderViewModel2
 * passed at construction.
 */
package com.belvenix.app.ui.reader

import result.ChapterLoadResult
import source.ChapterStream

internal class PrepareResultMapper(private val viewModel: BookReaderViewModel2) : (ChapterLoadResult) -> ChapterStream {
    override fun invoke(it: ChapterLoadResult): ChapterStream = TODO()
}
