/*
 * Drops the download list from a pair and keeps only the chapter state, returning the same state
 * object.
 */
package app.framework.common.ui.reader_group

import chapterstate.ChapterState
import domain.ChapterDownloadList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BookReaderViewModelRequestChapter4 : Lambda<ChapterState>(1), Function1<Pair<ChapterState, ChapterDownloadList>, ChapterState> {
    override fun invoke(it: Pair<ChapterState, ChapterDownloadList>): ChapterState {
        return it.first
    }
}
