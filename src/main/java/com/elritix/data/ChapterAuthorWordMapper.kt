/*
 * Copies a chapter's id, author name, avatar and author note from the network model into a
 * ChapterAuthorWord, in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAuthorWordModel
import pc.ChapterAuthorWord

internal object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(response: ChapterAuthorWordModel) = response.run {
        ChapterAuthorWord(chapterId, authorName, authorAvatar, authorWord)
    }
}
