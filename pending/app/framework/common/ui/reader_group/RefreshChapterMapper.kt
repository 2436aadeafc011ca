/*
 * Picks which chapter to open after a shelf refresh and starts loading it with the shelf's
 * purchase settings.
 */
package app.framework.common.ui.reader_group

import ae.RxSource
import pc.BookShelfItem
import t1.ChapterState

internal class RefreshChapterMapper(
    private val model: BookReaderViewModel,
    private val autoSub: Boolean,
    private val unlockSelected: Int
) : (BookShelfItem) -> RxSource<out ChapterState> {

    override fun invoke(shelf: BookShelfItem): RxSource<out ChapterState> {
        // mCurrentChapter is lateinit; fall back to the other ids while it is not set yet
        val current = try {
            model.mCurrentChapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // The order of choice is the current chapter, then a positive initial id, then a positive
        // sync id, then the shelf's chapter id. For example, with no current chapter, an initial
        // id of 0 and a sync id of 57, the result is 57.
        val chapter = current?.chapterId
            ?: model.initialChapterId.takeIf { it > 0 }
            ?: shelf.syncChapterId.takeIf { it > 0 }
            ?: shelf.chapterId
        // A result of 0 is passed on as -1. Auto-subscribe is on if either the shelf or the caller
        // asks for it.
        return model.loadChapter(
            chapterId = if (chapter == 0) -1 else chapter,
            autoSubscribe = shelf.autoSubscribe || autoSub,
            autoBuyNext = shelf.autoBuyNextChapter,
            lastPayChapterId = 0,
            isAutoBuy = false,
            selected = unlockSelected
        )
    }
}
