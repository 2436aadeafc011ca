/*
 * Callback receiving a ChapterLoadResult that branches only when the result is a ChapterLoadError,
 * so a success result passes through without any branch.
 */
package com.belvenix.app.ui.reader

import result.ChapterLoadError
import result.ChapterLoadResult

internal class PrepareResultHandler(private val viewModel: BookReaderViewModel2) : (ChapterLoadResult) -> Unit {
    override fun invoke(result: ChapterLoadResult) {
        if (result is ChapterLoadError) {
        }
    }
}
