/*
 * On a failed store-recommend fetch, a refresh with no fallback passes the error on. Otherwise the
 * stream completes without emitting any list, fallback included.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

class GetStoreRecommendError(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(t)
        } else {
            emitter.onComplete()
        }
    }
}
