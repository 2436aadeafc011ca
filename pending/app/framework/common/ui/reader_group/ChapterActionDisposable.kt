/*
 * Loads chapter id 0 with auto-subscribe and auto-buy turned off for any chapter trigger, and
 * ignores what the trigger contains.
 */
package app.framework.common.ui.reader_group

import ae.RxSource
import t1.ChapterState
import t1.ChapterTrigger

internal class ChapterActionDisposable(
    private val model: BookReaderViewModel
) : (ChapterTrigger) -> RxSource<out ChapterState> {

    override fun invoke(it: ChapterTrigger): RxSource<out ChapterState> =
        model.loadChapter(
            chapterId = 0,
            autoSubscribe = false,
            autoBuyNext = false,
            lastPayChapterId = 0
        )
}
