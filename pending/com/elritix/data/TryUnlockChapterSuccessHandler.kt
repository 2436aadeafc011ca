/*
 * Applies an unlock response, but only when isBuy is 1. A balance in the response is saved first.
 * Then, unless notCache is set, the chapter is marked bought for bookId and a change is signalled
 * on the repository's cache key.
 */
package com.elritix.data

import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.ChapterDetailNewModel

class TryUnlockChapterSuccessHandler(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int,
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(it: ChapterDetailNewModel) {
        if (it.isBuy == 1) {
            it.balance?.let { b ->
                repository.dataSource.userDao.saveBalance(b.gold, b.coins, b.isSubscribe)
            }
            if (!notCache) {
                repository.dataSource.chapterDao.changeIsBuy(bookId, it.chapterId)
                ChangeNotifier.notifyChange(repository.cacheKey)
            }
        }
    }
}
