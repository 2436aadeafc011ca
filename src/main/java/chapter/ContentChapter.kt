package chapter

import com.elritix.domain.model.ChapterDetail
import page.ChapterPage

/** A chapter whose content has loaded: its detail, and the reading position in it. */
class ContentChapter(
    id: Int,
    prevId: Int?,
    nextId: Int?,
    detail: ChapterDetail,
    var position: Int = 0
) : ChapterPage(id, prevId, nextId, detail)
