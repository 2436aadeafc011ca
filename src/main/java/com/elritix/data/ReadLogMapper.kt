/*
 * Copies the book, chapter, chapter title, position and read time from a read-log model into
 * ReadLog.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadLogModel
import pc.ReadLog

object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(it: ReadLogModel) =
        ReadLog(it.bookId, it.chapterId, it.chapterTitle, it.position, it.readTime)
}
