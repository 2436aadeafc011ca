/*
 * Callback for a chapter request's ChapterLoadResult. It carries initChapterIdFirst, position and
 * direction from the request, and handles ChapterLoadSuccess and ChapterLoadError in separate
 * branches.
 */
package com.belvenix.app.ui.reader

import result.ChapterLoadError
import result.ChapterLoadResult
import result.ChapterLoadSuccess

internal class RequestChapterHandler(
    private val viewModel: BookReaderViewModel2,
    private val initChapterIdFirst: Boolean,
    private val position: Int,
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
