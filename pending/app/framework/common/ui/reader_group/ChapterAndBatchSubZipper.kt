/*
 * Puts a chapter state and a download list into a Pair without changing either, in the shape a
 * two-source zip function takes.
 */
package app.framework.common.ui.reader_group

import kotlin.Pair
import pc.ChapterDownloadList
import t1.ChapterState

internal object ChapterAndBatchSubZipper : (ChapterState, ChapterDownloadList) -> Pair<ChapterState, ChapterDownloadList> {
    override fun invoke(chapterStata: ChapterState, downloadList: ChapterDownloadList): Pair<ChapterState, ChapterDownloadList> {
        return Pair(chapterStata, downloadList)
    }
}
