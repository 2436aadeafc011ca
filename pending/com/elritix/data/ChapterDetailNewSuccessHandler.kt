/*
 * Handles a new-style chapter response. On success it caches the chapter and signals a change on
 * the repository's cache key. On failure it either throws the server error or, when shielding is
 * on and the code is 9008 or 9006, caches the chapter anyway and returns the response. Any balance
 * that is saved goes to the user store first.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewSuccessHandler(
    private val shield: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {
    override fun invoke(response: ChapterDetailNewModel): Any {
        val code = response.code
        val detail = response.detail
        val balance = response.balance
        // Code 1 means success; the success branch returns the value of notifyChanged, while the
        // shielded path returns the response itself, which is why the return type is Any.
        return if (code == 1) {
            // On success the balance is saved only for chargeType 1 with a non-null balance; on
            // failure any non-null balance is saved, whatever the charge type.
            if (detail.chargeType == 1 && null != balance) {
                with(balance) {
                    repository.dataSource.userDao.saveBalance(userId, coins, giftCoins)
                }
            }
            repository.dataSource.cacheStore.saveChapter(bookId, detail)
            ChangeNotifier.notifyChanged(repository.cacheKey)
        } else {
            balance?.run {
                repository.dataSource.userDao.saveBalance(userId, coins, giftCoins)
            }
            // With shield on, these error codes still cache the returned chapter
            if (shield && (9008 == response.errorCode || 9006 == response.errorCode)) {
                repository.dataSource.cacheStore.saveChapter(bookId, detail)
                ChangeNotifier.notifyChanged(repository.cacheKey)
                response
            } else {
                // Any other failure, including 9008 or 9006 when shield is false, throws with the
                // server's code and message, after any balance has already been saved.
                throw ResolvedErrorException(response.errorCode, response.errorMessage)
            }
        }
    }
}
