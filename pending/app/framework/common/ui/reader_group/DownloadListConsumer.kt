/*
 * Caches each received download list in the model, under the chapter id converted to a string.
 */
package app.framework.common.ui.reader_group

import pc.ChapterDownloadList

internal class DownloadListConsumer(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : (ChapterDownloadList) -> Unit {

    override fun invoke(e: ChapterDownloadList) {
        model.downloadListCache[chapterId.toString()] = e
    }
}
