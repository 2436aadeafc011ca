/*
 * On a failed exclusive-recommend fetch, a fallback list with items is emitted once and the stream
 * completes. A null or empty fallback passes the original error on.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

class GetExclusiveRecommendError(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (recommend.isNullOrEmpty()) {
            emitter.onError(t)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
