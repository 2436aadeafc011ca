/*
 * Converts a paginated read-log response into a PaginationResult of ReadLogItem. Item fields are
 * copied in order, along with the current page, total count and page count.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.y0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import pc.PaginationResult
import pc.ReadLogItem

object UserReadLogMapper :
    (PaginationModel<ReadLogItemModel>) -> PaginationResult<ReadLogItem> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>) =
        PaginationResult(
            it.items.map { item ->
                ReadLogItem(
                    item.bookId,
                    item.bookName,
                    item.chapterId,
                    item.chapterName,
                    item.authorId,
                    item.cycleId,
                    item.updatedTime,
                    item.cover?.url ?: "",
                    item.contest,
                    item.readTime,
                    item.freeState,
                    item.authorName,
                    item.cycleName,
                    item.cover?.let { cover -> y0_2.H(cover) }
                )
            },
            it.currentPage,
            it.totalNum,
            it.totalPage
        )
}
