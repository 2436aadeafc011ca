/*
 * On a failed navigation fetch, a refresh with no fallback entries passes the error on. Otherwise
 * an empty list is emitted, even when fallback entries exist, and the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

class GetStoreNavigationError(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(t)
        } else {
            emitter.onNext(listOf())
            emitter.onComplete()
        }
    }
}
