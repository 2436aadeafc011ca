/*
 * Builds a PaginationResult of reserved chapters from a paginated network model. Each item becomes
 * a ReserveChapter field for field, and the current page, total count and page count are copied
 * unchanged.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel
import pc.PaginationResult
import pc.ReserveChapter

object ReserveChapterMapper :
    (PaginationModel<ReserveChapterModel>) -> PaginationResult<ReserveChapter> {
    override fun invoke(it: PaginationModel<ReserveChapterModel>) =
        PaginationResult(
            it.items.map { item ->
                ReserveChapter(
                    item.bookId,
                    item.chapterId,
                    item.chapterName,
                    item.originalChapterId,
                    item.originalChapterName,
                    item.originalTotalChapter,
                    item.bookJoin,
                    item.bookName
                )
            },
            it.currentPage,
            it.totalNum,
            it.totalPage
        )
}
