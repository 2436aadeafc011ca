/*
 * On a failed banner fetch, a refresh with no fallback banners passes the error on. Otherwise an
 * empty list is emitted, not the fallback, and the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

class GetStoreBannerError(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<BannerModel>>,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(t)
        } else {
            emitter.onNext(listOf())
            emitter.onComplete()
        }
    }
}
