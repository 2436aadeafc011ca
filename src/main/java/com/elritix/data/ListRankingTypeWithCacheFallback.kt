/*
 * Treats an error as fatal only when the rank name list given at construction is null or empty,
 * and with entries present it completes the stream instead.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.Emitter

internal class ListRankingTypeWithCacheFallback(
    private val rankName: List<RankNameModel>,
    private val emitter: Emitter<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (rankName.isNullOrEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
