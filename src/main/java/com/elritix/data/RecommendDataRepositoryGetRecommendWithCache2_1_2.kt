package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.Emitter

/**
 * Forwards the error only on a refresh without cached data, otherwise completes.
 */
internal class RecommendDataRepositoryGetRecommendWithCache2_1_2(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: Emitter<Recommend2Model>
) : Function1<Throwable, Unit> {
    /**
     * Runs on a fetch failure with the cached data.
     */
    override fun invoke(e: Throwable) {
        // The error is forwarded only on a refresh with no cached data; otherwise the stream
        // completes quietly.
        if (recommend.data.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
