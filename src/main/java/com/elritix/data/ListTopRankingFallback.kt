/*
 * When loading top rankings fails, it forwards the error only if the ranking list given at
 * construction is null or empty, and otherwise ends the stream normally.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.Emitter

internal class ListTopRankingFallback(
    private val ranking: List<TopRankingModel>,
    private val emitter: Emitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
