/*
 * Error handler for the cached recommend stream. A null or empty data list forwards the error,
 * while existing data only completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.Emitter

/**
 * Completes when cached books exist, otherwise forwards the error.
 */
internal class RecommendDataRepositoryGetRecommendWithCache1_2(
        private val recommend: RecommendModel,
        private val emitter: Emitter<RecommendModel>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (recommend.data.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
