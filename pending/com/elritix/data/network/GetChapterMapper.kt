/*
 * Returns a copy of a chapter whose content is replaced by ChapterDecoder's output for the book id
 * given at construction and the chapter's own id.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import crypto.ChapterDecoder

class GetChapterMapper(
    private val bookId: Int
) : (ChapterDetailModel) -> ChapterDetailModel {

    override fun invoke(detail: ChapterDetailModel) =
        detail.copy(
            content = String(ChapterDecoder.decode(bookId, detail.id, detail.content))
        )
}
