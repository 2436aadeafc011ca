package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import purchase.ChapterUnlockedEvent

/**
 * Tracks one chapter unlock: the book is recorded through trackChapterUnlock, then an
 * unlock_content event is sent with properties about the chapter's place in the book and its
 * price.
 */
internal object WelvaNoFragmentEnsureSubscribeChapterUnlocked1 : Function1<ChapterUnlockedEvent, Unit> {
    override fun invoke(unlockedEvent: ChapterUnlockedEvent) {
        SensorsAnalytics.trackChapterUnlock(unlockedEvent.bookId)
        val chapterInfo = unlockedEvent.chapter
        // A chapter is first locked when its vip is 1 and it has no previous chapter, or the
        // previous chapter's vip is 0. For example, vip 1 after vip 0 gives true, and vip 1 after
        // vip 1 gives false.
        val isFirstLocked = if (chapterInfo.vip == 1) {
            if (chapterInfo.prevChapter == null) {
                true
            } else {
                chapterInfo.prevChapter?.vip == 0
            }
        } else {
            false
        }
        val isLastChapter = chapterInfo.nextChapter == null
        val chapterCode = chapterInfo.chapterCode
        val chapterId = chapterInfo.id.toString()
        val properties = JSONObject()
            .put("book_id", unlockedEvent.bookId)
            .put("is_first_locked", isFirstLocked)
            .put("is_last_chapter", isLastChapter)
            .put("chapter_code", chapterCode)
            .put("chapter_id", chapterId)
            .put("is_batch", false)
            .put("price", unlockedEvent.price)
            .put("\$is_first_time", true)
        // If sensorsApi is null this event is dropped, but trackChapterUnlock above has already
        // run.
        SensorsAnalytics.sensorsApi?.track("unlock_content", properties)
    }
}
