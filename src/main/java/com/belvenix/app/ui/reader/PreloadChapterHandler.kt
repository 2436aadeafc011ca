/*
 * Callback that receives a ChapterLoadResult for the direction given at construction, and handles
 * ChapterLoadSuccess and ChapterLoadError in separate branches.
 */
package com.belvenix.app.ui.reader

import result.ChapterLoadError
import result.ChapterLoadResult
import result.ChapterLoadSuccess

internal class PreloadChapterHandler(
    private val viewModel: BookReaderViewModel2,
    private val direction: Int
) : (ChapterLoadResult) -> Unit {
    override fun invoke(result: ChapterLoadResult) {
        when (result) {
            is ChapterLoadSuccess -> {
            }

            is ChapterLoadError -> {
            }
        }
    }
}
