/*
 * Converts a chapter download list network model into the domain ChapterDownloadList. Each item is
 * copied field by field, and the list-level offPrice, payType and discount values are passed
 * through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDownloadListModel
import pc.ChapterDownloadItem
import pc.ChapterDownloadList

object ChapterDownloadListMapper : (ChapterDownloadListModel) -> ChapterDownloadList {

    override fun invoke(it: ChapterDownloadListModel) =
        ChapterDownloadList(
            it.chapterDownloadItems.map { item ->
                ChapterDownloadItem(
                    item.id,
                    item.title,
                    item.priceText,
                    item.chapterCount,
                    item.discount,
                    item.label,
                    item.price,
                    item.originalPrice,
                    item.status,
                    item.description,
                    item.type
                )
            },
            it.offPrice,
            it.payType,
            it.discount
        )
}
