/*
 * On an upstream error, it completes the stream quietly when the tab list given at construction
 * has entries, and forwards the error when that list is null or empty.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Emitter

internal class ListRankingTabWithCacheFallback(
    private val rankTabList: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (rankTabList.list.isNullOrEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
