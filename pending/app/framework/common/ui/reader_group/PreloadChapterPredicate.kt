/*
 * Matches the chapter list item whose id equals the id of the chapter detail given at
 * construction.
 */
package app.framework.common.ui.reader_group

import com.elritix.domain.model.ChapterDetail
import pc.ChapterItem

internal class PreloadChapterPredicate(
    private val content: ChapterDetail
) : (ChapterItem) -> Boolean {

    override fun invoke(chapter: ChapterItem) = chapter.id == content.id
}
