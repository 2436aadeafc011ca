/*
 * Matches the chapter item whose id equals the chapter id given at construction.
 */
package app.framework.common.ui.reader_group

import pc.ChapterItem

internal class ChapterIndexPredicate(
    private val chapterId: Int
) : (ChapterItem) -> Boolean {

    override fun invoke(it: ChapterItem) =
        it.id == chapterId
}
