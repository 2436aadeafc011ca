/*
 * Merges each book's chapter ids from a shield list response into the per-book cache, then signals
 * book_shield_list once, even when the response has no chapters.
 */
package com.elritix.data

import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.ShieldListModel

internal class ShieldListCacheWriter(
    private val repository: UserDataRepository
) : (ShieldListModel) -> Unit {

    override fun invoke(shieldListModel: ShieldListModel) {
        repository.dataSource.cacheStore.apply {
            shieldListModel.chapters.forEach {
                val bookId = it.bookId
                val chapterIdsNew = it.chapterIds
                val chapterIds = getBookShield(bookId)
                // An absent or empty cached list is replaced outright by the new ids.
                if (chapterIds.isNullOrEmpty()) {
                    putBookShield(bookId, chapterIdsNew)
                } else {
                    // append the new chapter ids to the ones already cached for this book
                    val result = mutableListOf<Int>()
                    // Ids are appended without removing duplicates; for example, [1,2] plus [2,3]
                    // stores [1,2,2,3].
                    result.addAll(chapterIds)
                    result.addAll(chapterIdsNew)
                    putBookShield(bookId, result)
                }
            }
            ChangeNotifier.notifyChanged("book_shield_list")
        }
    }
}
