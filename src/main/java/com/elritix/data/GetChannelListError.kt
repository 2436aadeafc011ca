/*
 * Handles a failed channel-list fetch by falling back to the channel list passed in, when one
 * exists.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import io.reactivex.FlowableEmitter

class GetChannelListError(
    private val channel: DiscoverChannelListModel?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<DiscoverChannelListModel>,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (channel == null && refresh) {
            emitter.onError(t)
        } else {
            // When refresh is false and channel is null, the elvis emits a NullPointerException
            // rather than t and returns, so onComplete never runs.
            emitter.onNext(channel ?: return emitter.onError(NullPointerException("onNext called with null.")))
            emitter.onComplete()
        }
    }
}
