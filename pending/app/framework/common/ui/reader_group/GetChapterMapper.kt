/*
 * Turns a loaded chapter detail into a chapter state and caches it under the detail's own id. A
 * chapter locked by VIP becomes a paid state, and any other chapter becomes a content state. Only
 * the paid path publishes the state, and only when the user is logged in.
 */
package app.framework.common.ui.reader_group

import pc.ChapterDetail2
import t1.ChapterContent
import t1.ChapterState
import t1.PaidChapterState

internal class GetChapterMapper(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : (ChapterDetail2) -> ChapterState {
    override fun invoke(detail: ChapterDetail2): ChapterState {
        val content = detail.detail
        val chapterId = content.id
        // When the detail has no next chapter, the latest chapter key's id is used if it parses as
        // an integer, otherwise null. A missing previous chapter becomes -1.
        val nextChapterId = content.nextChapter?.id
            ?: model.chapterKeySubject.value?.chapterId?.toIntOrNull()
        val prevChapterId = content.prevChapter?.id ?: -1
        val state = if (detail.isLockedByVip) {
            PaidChapterState(
                model.bookId.toString(),
                chapterId,
                detail.isPreview,
                detail.isLogin,
                content,
                prevChapterId,
                nextChapterId
            ).also {
                model.chapterCache.put(chapterId, it)
                if (detail.isLogin) {
                    model.chapterStateSubject.onNext(it)
                    // The read event uses the chapter id given at construction, not the id read
                    // from the detail.
                    model.bookRepository.insertUserReadEvent(model.bookId, this.chapterId)
                }
            }
        } else {
            ChapterContent(
                model.bookId.toString(),
                chapterId,
                detail.hasSubscribeDialog,
                detail.hasRewardDialog,
                content,
                detail.isAutoSubscribe,
                detail.hasBuyAllDialog,
                prevChapterId,
                nextChapterId
            ).also {
                model.chapterCache.put(chapterId, it)
            }
        }
        return state
    }
}
