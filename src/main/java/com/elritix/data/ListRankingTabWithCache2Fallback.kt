/*
 * Decides what an error means: if the tab list passed in at construction has entries, the stream
 * just completes, otherwise the error is forwarded.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Emitter

internal class ListRankingTabWithCache2Fallback(
    private val rankTabList: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (rankTabList.list.isEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
