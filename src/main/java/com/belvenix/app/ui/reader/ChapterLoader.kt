/*
 * Turns a ChapterUnlock into a ChapterLoadResult for the chapterId it was built with, and chooses
 * its path by the unlock's success flag.
 */
package com.belvenix.app.ui.reader

import app.model.ChapterUnlock
import result.ChapterLoadResult

internal class ChapterLoader(
    private val viewModel: BookReaderViewModel2,
    private val chapterId: Int
) : (ChapterUnlock) -> ChapterLoadResult {
    override fun invoke(it: ChapterUnlock): ChapterLoadResult {
        if (it.success) {
            TODO()
        }
        TODO()
    }
}
