/*
 * Holds a chapter download response and converts its raw data entries into ChapterDownloadItem
 * rows, alongside subscription values and a changeable default selection.
 */
package app.model

import com.elritix.data.network.model.ChapterDownloadItemModel

data class ChapterDownloadList(
    val data: List<Any>,
    val wholeSubscribe: Int,
    val dedicatedPremium: Int,
    var defaultSelected: Int
) {
    /** The batches the download screen lists: data's server items, field for field. */
    val items: List<ChapterDownloadItem> = data.map {
        // Items are built once at construction; any entry that is neither ChapterDownloadItemModel
        // nor ChapterDownloadItem makes the cast throw ClassCastException.
        if (it is ChapterDownloadItemModel) ChapterDownloadItem(
            it.chapterNum, it.chapterTitle, it.chapterCodeDesc, it.count, it.discount, it.discountRelief,
            it.ifDiscountPrice, it.originPrice, it.realPrice, it.discountReliefZH, it.chapterId
        ) else it as ChapterDownloadItem
    }
}
