/*
 * After chapters are unlocked, records the unlock for analytics, adds the ids to the view model,
 * clears both chapter caches and reloads the current chapter, then saves the book's read state.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics
import storage.ParcelReader

/**
 * ## 解锁章节
 */
internal class UnlockedChapterIdsHandler(private val fragment: WelvaNoFragment) : (IntArray) -> Unit {
    override fun invoke(chapterIds: IntArray) {
            // 解锁埋点
            SensorsAnalytics.trackChapterUnlock(fragment.mBookGroupId.toString())
            fragment.mReaderViewModel.let {
                it.unlockedChapterIds.addAll(chapterIds.toList())
                // Emits one Unit on shieldSubject after the ids are added, so subscribers see the
                // updated set.
                it.shieldSubject.onNext(Unit)
            }
            fragment.setLoading(true)
            fragment.mReaderViewModel.let { model ->
                model.chapterCache.evictAll()
                model.batchCache.evictAll()
            }
            fragment.mReaderViewModel.getCurrentChapter().also {
                fragment.setLoading(true)
                fragment.mReaderViewModel.requestChapterDelayed(
                    dir = 0,
                    cid = it.id,
                    reload = true
                )
            }
            // The read log is reset only when the read log is not disabled: mReadLogDisabled true
            // gives shouldResetReadLog false.
            fragment.mReadLogDisabled.also { isIncognito ->
                ParcelReader.saveReadState(
                    bookId = fragment.mBookGroupId,
                    shouldResetReadLog = !isIncognito
                )
            }
    }
}
